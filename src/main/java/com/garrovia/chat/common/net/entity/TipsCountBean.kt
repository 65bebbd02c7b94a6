/*
 * Holds tip counters; isFreeTimes needs a positive todaySurplusFreeTimes and isSend a positive
 * writeNum, so zero or negative means false.
 */
package com.garrovia.chat.common.net.entity

data class TipsCountBean(
    val todaySurplusFreeTimes: Int = 0,
    val dailyReceiveMax: Int = 0,
    val subTitle: String = "",
    val paperTapePrice: Int = 0,
    val writeNum: Int = 0
) {
    fun isFreeTimes(): Boolean = todaySurplusFreeTimes > 0

    fun isSend(): Boolean = writeNum > 0

}
