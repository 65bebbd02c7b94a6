/*
 * Holds the chat-permission and privacy settings sent in one request. Every field is nullable and
 * defaults to null, so a caller can set only the fields it needs.
 */
package com.garrovia.chat.common.net.entity

import com.google.gson.annotations.SerializedName

/**
 * On/off switches are Int values, while the message type, charge type and prices are strings.
 */
data class SetPermissionInfoRequest(
    /**
     * 允许向谁发起私聊
     */
    var acceptMessageType: String? = null,
    /**
     * 私聊收费方式
     */
    var messageChargeType: String? = null,
    /**
     * 付费单价
     */
    var messageChargePrice: String? = null,

    @SerializedName("isEnableVoiceCall")
    var enableVoiceCall: Int? = null,
    var voiceCallPrice: String? = null,

    @SerializedName("isEnableVideoCall")
    var enableVideoCall: Int? = null,
    var videoCallPrice: String? = null,

    /**
     * 是否开启缘分推荐
     */
    @SerializedName("isEnableFateRecommend")
    var enableFateRecommend: Int? = null,
    /**
     * 是否隐藏位置信息
     */
    @SerializedName("isHideLocation")
    var hideLocation: Int? = null,
    /**
     * 是否隐藏爵位
     */
    @SerializedName("isHideNobilityLevel")
    var hideNobilityLevel: Int? = null,
    /**
     * 是否隐藏浏览痕迹
     */
    @SerializedName("isHideVisitor")
    var hideVisitor: Int? = null,
    /**
     * 是否隐藏小窝
     */
    @SerializedName("isHideHome")
    var hideHome: Int? = null,
)
