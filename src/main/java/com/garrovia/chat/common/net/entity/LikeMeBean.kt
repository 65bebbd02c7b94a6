/*
 * Page of LikeMeUser rows plus newLikeTotal and total counts; lastId may be null.
 */
package com.garrovia.chat.common.net.entity

data class LikeMeBean(
    val lastId: Int?,
    val list: List<LikeMeUser>,
    val newLikeTotal: Int,
    val total: Int
)
