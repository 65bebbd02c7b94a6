/*
 * One home menu entry; all four fields are required and non-null.
 */
package com.garrovia.chat.common.net.entity

data class HomeMenuBean(
    val type: Int,
    val icon: String,
    val title: String,
    val subtitle: String
    )
