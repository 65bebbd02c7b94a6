/*
 * One picker result: the mode the picker was opened in, the chosen media, the caller's extra
 * value, whether the first item is a video, and which source (album or camera) it came from.
 */
package com.garrovia.chat.common.manager

import com.luck.picture.lib.entity.LocalMedia

data class PickPhotoBean(
    val pickMode: Int,
    val mediaList: List<LocalMedia>,
    val extra: Any?,
    val isVideo: Boolean,
    val sourceType: Int
)
