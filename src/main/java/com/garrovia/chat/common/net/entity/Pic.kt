/*
 * Parcelable image record with pixel width and height, a main URL and a smaller-image string.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Pic(
    val height: Int,
    val url: String,
    val width: Int,
    val smallPic: String
) : Parcelable
