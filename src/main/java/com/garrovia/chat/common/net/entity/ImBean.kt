/*
 * Parcelable holder of a nullable userId, faceUrl and nickName, with msgCount defaulting to zero.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImBean(
    val userId: String?,
    var faceUrl: String?,
    var nickName: String?,
    val msgCount: Int = 0
) : Parcelable
