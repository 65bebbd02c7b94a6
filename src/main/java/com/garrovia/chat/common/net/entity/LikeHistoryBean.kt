/*
 * One page of LikeHistoryUser rows; lastId may be null.
 */
package com.garrovia.chat.common.net.entity

data class LikeHistoryBean(
    val lastId: Int?,
    val list: List<LikeHistoryUser>
)
