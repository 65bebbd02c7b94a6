/*
 * Holds one goods entry whose Int flags count as true only when they equal 1, and whose natural
 * order follows num.
 */
package com.garrovia.chat.common.net.entity

data class GoodsBean(
    val id: Int = 0,
    val price: String = "",
    val no: String = "",
    val tag: String = "",
    val canExchange: Int = 0,
    val num: Int = 0,
    val awardDiamond: Int = 0,
    val tagIcon: String = "",
    val default: Int = 0,
    val bottomTip: String?
) : Comparable<GoodsBean> {

    fun canExchange(): Boolean = canExchange == 1

    /**
     * Ascending by num, so sorted() puts the smallest num first.
     */
    override fun compareTo(other: GoodsBean): Int = num.compareTo(other.num)

    fun isSelected(): Boolean = default == 1
}
