package com.garrovia.chat.common.net.entity

/**
 * @Description：请求修改的参数
 */
data class EditRequest(
    var sign: String? = null,
    var nickname: String? = null,
    var nicknameAuditState: Int? = null,
    var avatar: String? = null,
    var avatarAuditState: Int? = null,
    var bgImage: String? = null,
    var height: String? = null,
    var weight: String? = null,
    var assets: String? = null,
    var purpose: String? = null,
    var annualIncomeId: Int? = null,
    var homeProvinceId: Int? = null,
    var homeCityId: Int? = null,
    var nowProvinceId: Int? = null,
    var nowCityId: Int? = null,
    var career: String? = null,
    var userPhotos: String? = null,
    var bgVideo: String? = null,
    var birthday: String? = null,
    var audio: String? = null,
    var audioLength: Int? = null,
    var bodyPartSatisfied: MutableList<String>? = null,
    var bodyPartExpected: MutableList<String>? = null
)
