/*
 * Wraps a mutable list of SmallScripListBean entries as one response payload.
 */
package com.garrovia.chat.common.net.entity

data class SmallScripListResponse(
		val list:MutableList<SmallScripListBean>
)
