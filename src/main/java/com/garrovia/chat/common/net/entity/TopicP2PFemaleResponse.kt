/*
 * The user's common phrases and how many may be kept.
 */
package com.garrovia.chat.common.net.entity

data class TopicP2PFemaleResponse(
    val max: Int = 0,
    val list: List<TopicP2PFemaleBean>? = null,
)
