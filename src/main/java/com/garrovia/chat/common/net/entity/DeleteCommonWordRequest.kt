/*
 * Data holder with a single nullable Int id, compared by value.
 */
package com.garrovia.chat.common.net.entity

data class DeleteCommonWordRequest(
    val id: Int?
)
