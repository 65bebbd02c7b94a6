/*
 * Holds the setup for an audio or video call and is Parcelable, so it can pass between Android
 * components; source is derived from the fast match log id.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AudioVideoCallBean(
    var type: Int? = 1,
    val userId: String?,
    val roomId: String?,
    val faceUrl: String?,
    val nickname: String?,
    val isCamera: Boolean = true,
    var fastMatchLogId: Int? = 0,
    val pageSource: TTCallSourceType? = null,
    val needRecharge: Boolean? = false,
    var callContent: String?,
):Parcelable {
    // 1 when a non-zero fast match log id is set, otherwise 0
    val source: Int
        get() {
            // Both null and 0 give 0, so a bean built with the default reports 0, while
            // fastMatchLogId 7 gives 1.
            return if (fastMatchLogId != null && fastMatchLogId != 0) 1 else 0
        }
}
