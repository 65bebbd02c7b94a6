/*
 * Width, height and icon value that Android can parcel and Moshi can map to JSON.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TitleBean(
    val width: Int,
    val height: Int,
    val icon: String
) : Parcelable
