package com.garrovia.chat.common.net.entity

/**
 * @Description: 价格
 */
data class PriceBean(
    val title: String,
    val day: Int,
    val discount: String,
    val price: String,
    val discountPrice: String,
    val dailyPrice: String,
    val isFirst: Boolean,
    val id: Int,
    var isSelected: Boolean,
    val diamondPayPrice: String,
    val amountPayPrice: String,
    val privilege: List<PrivilegeBean>?
)
