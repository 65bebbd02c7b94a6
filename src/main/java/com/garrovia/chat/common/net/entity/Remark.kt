/*
 * Pairs a target user id with remark text that can be edited.
 */
package com.garrovia.chat.common.net.entity

data class Remark(
    val targetUid: String,
    var remark: String,
    @Transient
    var isCancelRemark: Boolean = false
)
