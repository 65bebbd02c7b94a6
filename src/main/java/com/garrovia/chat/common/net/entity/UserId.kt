/*
 * Wraps a single user id string in its own value type.
 */
package com.garrovia.chat.common.net.entity

data class UserId(val userId: String)
