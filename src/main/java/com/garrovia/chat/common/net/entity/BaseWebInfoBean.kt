/*
 * Parcelable bundle of a type code, resource id and URL, passable between Android components.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseWebInfoBean(
    val type: Int,
    val resId: Int,
    val url: String
) : Parcelable
