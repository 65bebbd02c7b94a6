/*
 * Wraps a single Int total, so equality and copy involve only it.
 */
package com.garrovia.chat.common.net.entity

data class LikeMeTotal(
    val total: Int
)
