/*
 * Holds one chat's settings and the other user's profile: block status both ways, whether chat and
 * calls are allowed and their prices, intimacy details and profile fields.
 */
package com.garrovia.chat.common.net.entity

/**
 * Most fields are var, so callers can change them after the object is built. The generated equals,
 * hashCode and copy cover every constructor field, lists included. Flags such as isAllowChat are
 * Int, not Boolean.
 */
data class ImChatResponse(
    var meBlackTargetUser: Int,
    var targetUserBlackMe: Int,
    var isAllowChat: Int,
    var messageChargePrice: Int,
    var isEnableVideoCall: Int,
    var isEnableVoiceCall: Int,
    var voiceCallPrice: Int,
    var userInfoRewardTitle: String?,
    var userInfoRewardText: String?,
    var subDetailInfo: String?,
    var detailInfo: String?,
    var sign: String?,
    var realVerify: Int,
    var avatarVerify: Int,
    var intimacyDegree: String?,
    var intimacyTip: String?,
    var degreeIcon: String?,
    var degreeImInput: String?,
    var manChatDailyExpression: List<String>?,
    var hasSendChatDailyExpression: Int,
    var commonWords: List<TopicP2PFemaleBean>?,

    val uid: String,
    var nickname: String,
    val avatar: String,
    val videoCardDesc: String?,
    val recommendTitle: String?,
    val recommendIconType: Int,
    val imIncomeRuleList: List<String>?,
    val heartBeatStatus: Int,
    val decoration: DecorationBean?,
    val myDecoration: DecorationBean?,
    var remark: String?,
    var photos: List<String>,
    var isOnline: Int?,
    var freeze: Int?,
    var forceBindPhone: Int?
)
