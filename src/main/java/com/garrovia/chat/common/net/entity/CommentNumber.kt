/*
 * Wraps a single comment count in one field.
 */
package com.garrovia.chat.common.net.entity

data class CommentNumber(
    val commentNum: Int
)
