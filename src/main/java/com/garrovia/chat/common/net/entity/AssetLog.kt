/*
 * Holds one wallet bill entry, keeping amounts and time as strings, and adds a lookup for the
 * currency label.
 */
package com.garrovia.chat.common.net.entity

//钱包账单记录
data class AssetLog(
    val accountType: Int,
    val amount: String,
    val assetLogId: Int,
    val diamondNewNum: String,
    val newAmount: String,
    val time: String,
    val title: String,
    val hiddenRightInfo: Int,
    val incomeVirtualDiamondNum: Int,
    val detail: String,
    var withdrawStatus: Int? = -1,
    var withdrawStatusContent: String?

){
    /**
     * Only accountType 1 reads as gold coins; every other value, unknown codes included, reads as
     * diamonds.
     */
    fun getAccountTypeName():String{
        return if (accountType == 1) "金币" else "钻石"
    }
}
