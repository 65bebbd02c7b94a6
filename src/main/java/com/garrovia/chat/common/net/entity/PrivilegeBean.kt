package com.garrovia.chat.common.net.entity

/**
 * @Description: 特权
 */
data class PrivilegeBean(
    val icon: String,
    val title: String,
    val desc: String
)
