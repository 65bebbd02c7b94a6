/*
 * Single-field holder for a praise count integer.
 */
package com.garrovia.chat.common.net.entity

data class PraiseNum(
    val praiseNum: Int
)
