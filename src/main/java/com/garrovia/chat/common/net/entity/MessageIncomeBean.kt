/*
 * Holds the income for one customer message, with its settlement state and card-use code.
 */
package com.garrovia.chat.common.net.entity

data class MessageIncomeBean(
    val customerMsgKey: String?,
    val income: String?,
    /**
     * 1-不可结算，2-可结算,3-已结算,4-已过期
     */
    val incomeState: Int,
    val useCard: Int,//1 使用  2 未使用
)
