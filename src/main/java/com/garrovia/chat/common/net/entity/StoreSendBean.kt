/*
 * Describes a store item with its name, icon, count and recipient. @Parcelize generates the
 * Parcelable code, and the recipient fields are var so they can be set after construction.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class StoreSendBean(
    val id: String? = "",
    val name: String? = "",
    val num: Int = 0,
    val icon: String? = "",
    val colorNickname: List<String> = listOf(),
    val prettyNumber: String? = "",
    val prettyNumberPic: String? = "",
    var toUserId: String? = "",
    var toUserAvatar: String? = "",
    var toUserName: String? = ""
) : Parcelable
