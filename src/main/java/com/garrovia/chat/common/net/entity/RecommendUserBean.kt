/*
 * Describes a recommended user for display. Only decoration is nullable, so callers must handle it
 * being absent.
 */
package com.garrovia.chat.common.net.entity

data class RecommendUserBean(
    val age: Int,
    val avatar: String,
    val nickname: String,
    val recommendIconType: Int,
    val recommendTitle: String,
    val sex: Int,
    val userId: String,
    val decoration: DecorationBean?
)
