/*
 * Immutable record of seven user fields; diamond and amount are held as strings.
 */
package com.garrovia.chat.common.net.entity

data class InfoBean(
    val userId: String,
    val avatar: String,
    val nickname: String,
    val status: Int,
    val availableDate: String,
    val diamond: String,
    val amount: String,
)
