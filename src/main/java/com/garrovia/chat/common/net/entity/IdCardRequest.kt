/*
 * Parcelable name, ID number and metaInfo, plus a mutable certifyId that defaults to an empty
 * string.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdCardRequest(
    val name: String,
    val idNumber: String,
    val metaInfo: String,
    var certifyId: String = ""
) : Parcelable
