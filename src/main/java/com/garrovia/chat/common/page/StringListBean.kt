/*
 * Wraps a list of strings so it can travel as a Parcelable, with @Parcelize generating the parcel
 * code.
 */
package com.garrovia.chat.common.page

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StringListBean(val list:List<String>):Parcelable
