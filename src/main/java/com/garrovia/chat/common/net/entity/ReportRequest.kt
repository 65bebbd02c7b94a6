/*
 * Parcelable report submission data; every field is nullable, so callers may leave any of them
 * out.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportRequest(
    val targetUid: String?,
    val type: Int?,
    val reason: String?,
    val content: String?,
    val phone: String?,
    val pic: List<String>?,
    val chatlog: String?,
    val originId: String?
) : Parcelable
