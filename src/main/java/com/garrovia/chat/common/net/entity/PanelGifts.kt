/*
 * Parcelable pair of a gift list and numOptions integers, implemented by @Parcelize.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PanelGifts(val gifts: List<Gift>, val numOptions: List<Int>) : Parcelable
