/*
 * Posted when the user follows (isFollowed 1) or unfollows (0) someone.
 */
package com.garrovia.chat.common.net.entity

data class FollowStatusChangeBean(
    val uid: String,
    val isFollowed: Int
)
