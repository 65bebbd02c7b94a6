/*
 * Parcelable result pairing a fixed certifyId with a mutable auditState.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifyResultBean(val certifyId: String, var auditState: Int) : Parcelable
