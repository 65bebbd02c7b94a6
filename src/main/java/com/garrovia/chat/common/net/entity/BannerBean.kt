/*
 * Parcelable banner entry with a required image URL, optional link URL and navigationBar value.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerBean(val imgUrl: String, val linkUrl: String?, var navigationBar: Int?) : Parcelable
