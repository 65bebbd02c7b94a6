/*
 * Holds a new user's profile; invite code, phone and code default to empty and stay mutable.
 */
package com.garrovia.chat.common.net.entity

data class EditForNewUserRequest(
    val nickname: String,
    val avatar: String,
    val sex: String,
    val birthday: String,
    var inviteCode: String = "",
    var phone : String = "",
    var code : String = ""
)
