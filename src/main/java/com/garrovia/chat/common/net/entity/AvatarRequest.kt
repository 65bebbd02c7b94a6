/*
 * Wraps a single non-null avatar value for an avatar request body.
 */
package com.garrovia.chat.common.net.entity

data class AvatarRequest(
	val avatar: String
)
