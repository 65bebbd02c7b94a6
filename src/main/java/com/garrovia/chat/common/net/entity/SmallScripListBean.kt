/*
 * Holds one user entry with profile fields; only isFollowed is mutable, so it can change in place.
 */
package com.garrovia.chat.common.net.entity

data class SmallScripListBean(
		val uid: String,
		val nickname: String,
		val avatar: String,
		val age: Int,
		val sex: Int,
		var isFollowed: Int
)
