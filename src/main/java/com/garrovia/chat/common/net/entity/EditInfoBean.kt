/*
 * Holds deprecated profile-editing data: state, text, an audio clip, region codes and names, life
 * photos and body-part choices; only type lacks a default.
 */
package com.garrovia.chat.common.net.entity

/**
 * 编辑资料优化
 */
@Deprecated("编辑资料优化")
data class EditInfoBean(
    val state: Int = 0,
    var info: String? = null,

    var tip: String? = null,
    var audioLocalPath: String? = null,
    var audioLength: Int = 0,
    var type: Int,

    var provinceCode: Int = 0,
    var cityCode: Int = 0,
    var province: String = "",
    var city: String = "",

    // 生活照
    val livePhotos: MutableList<LivePhotoBean> = mutableListOf(),
    val bodyPartSatisfied: Set<String>? = null,
    val bodyPartExpected: Set<String>? = null,
) {
    /**
     * Only state 2 counts as refused; the default 0 does not.
     */
    fun isRefuse() = state == 2
}
