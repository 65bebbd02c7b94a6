/*
 * Wraps the list of user rows for one friend, follow or fan list.
 */
package com.garrovia.chat.common.net.entity

data class FriendsFollowFansResponse(val list: List<FriendsFollowFansBean>)
