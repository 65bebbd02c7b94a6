/*
 * Wraps online-user entries in a list that may be null, not just empty.
 */
package com.garrovia.chat.common.net.entity

data class UserOnlineListResponse(
    val list: List<UserOnlineBean>?
)
