/*
 * Joins the counters of TipsCountBean with a nested TipsBean, but defaults paperTapePrice to 2;
 * both checks need a positive count.
 */
package com.garrovia.chat.common.net.entity

data class TipsResponse(
    val todaySurplusFreeTimes: Int = 0,
    val subTitle: String = "",
    val writeNum: Int = 0,
    val dailyReceiveMax: Int = 0,
    val paperTapePrice: Int = 2,
    val paperTapeInfo: TipsBean = TipsBean()
) {
    fun isFreeTimes(): Boolean = todaySurplusFreeTimes > 0

    fun isSend(): Boolean = writeNum > 0
}
