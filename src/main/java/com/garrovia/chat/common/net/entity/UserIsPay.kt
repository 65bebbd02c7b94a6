/*
 * Pairs a user id with its isPay flag as one value.
 */
package com.garrovia.chat.common.net.entity

data class UserIsPay(val userId: String, val  isPay: Boolean)
