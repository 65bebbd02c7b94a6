/*
 * Carries the room id for an audio timeout request; the id may be null.
 */
package com.garrovia.chat.common.net.entity

data class AudioTimeOutRequest(
	val roomId: String?
)
