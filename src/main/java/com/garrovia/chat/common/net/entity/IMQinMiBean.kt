/*
 * Parcelable holder of the current level, the degree and diffDegree Numbers, the title texts and
 * the allLevel list of IMQinMiItem entries. Every property is mutable and defaults to empty or
 * zero.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class IMQinMiBean(
        var nowLevel: String = "",
        var degree: Number = 0.0,
        var diffDegree: Number = 0.0,
        var level: String = "",
        var title: String = "",
        var titleContent: String = "",
        var allLevel: List<IMQinMiItem> = listOf(),
) : Parcelable
