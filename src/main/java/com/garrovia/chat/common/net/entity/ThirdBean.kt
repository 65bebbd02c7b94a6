/*
 * Immutable record of type, title and account, parcelable for Android bundles and serialized by a
 * Moshi-generated adapter.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ThirdBean(
        val type: Int,
        val title: String,
        val account: String
) : Parcelable
