/*
 * Parcelable level entry with level, title and subTitle strings and an integer unlock defaulting
 * to 0.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class IMQinMiItem(
        var level: String = "",
        var title: String = "",
        var subTitle: String = "",
        var unlock: Int = 0,
) : Parcelable
