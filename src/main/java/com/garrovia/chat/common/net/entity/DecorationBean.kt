/*
 * Parcelable Moshi model whose fields are all nullable; when the JSON omits colorNickname, the
 * constructor default supplies an empty list instead of null.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DecorationBean(
    val prettyNumber : String?,
    val prettyNumberPic : String?,
    val pendant : String?,
    val title : TitleBean?,
    val avatarFrame : String?,
    val cardPic : String?,
    val leftBubble : String?,
    val rightBubble : String?,
    val colorNickname : List<String>? = listOf()

    ) : Parcelable
