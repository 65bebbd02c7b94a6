/*
 * One feed topic: title, intro, cover and use count, with the list tabs shown on its page. It is
 * passed between screens as a parcelable extra.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedTopic(
    val id: Int,
    val title: String,
    val intro: String? = null,
    val pic: String? = null,
    val useCount: String? = null,
    val tabList: List<TitleTab>? = null,
) : Parcelable
