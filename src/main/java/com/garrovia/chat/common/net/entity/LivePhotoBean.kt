/*
 * Parcelable photo record whose state code drives the checks: 0 means isChecking, 2 means
 * isWarning, and the default -1 matches neither.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class LivePhotoBean(
    val id: Int = 0,
    var photo: String = "",
    var photoBig: String = "",


    val state: Int = -1
) : Parcelable {
    fun isChecking() = state == 0
    fun isWarning() = state == 2
}
