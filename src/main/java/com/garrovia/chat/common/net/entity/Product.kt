/*
 * Describes a purchasable product; tag defaults to empty when omitted.
 */
package com.garrovia.chat.common.net.entity

data class Product(
    val amount: Int,
    val canWithdraw: Int,
    val goldCoin: Int,
    val id: String,
    val tag: String = ""
)
