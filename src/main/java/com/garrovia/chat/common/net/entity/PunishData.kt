/*
 * Holds a punishment notice and user profile; any field may be null.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances fit in Intents.
 */
@Parcelize
data class PunishData(
    val title: String?,
    val content: String?,
    val userId: String?,
    val avatar: String?,
    val nickname: String?,
): Parcelable
