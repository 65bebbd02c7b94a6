/*
 * One common phrase: text, optional picture and voice clip (size, duration), its review state
 * (2 hidden, -1 the empty slot that opens the editor) and its slot number.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TopicP2PFemaleBean(
    val id: Int,
    var text: String?,
    var image: String?,
    var audio: String?,
    val size: Int,
    var duration: Int,
    var state: Int,
    var position: Int,
) : Parcelable
