/*
 * One list tab: its title, the list type it asks for, whether it is the tab shown first and whether
 * the list offers recommended users when empty (both 1 for yes).
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TitleTab(
    val title: String,
    val type: Int,
    val isDefault: Int? = null,
    val needRecommend: Int? = null,
) : Parcelable
