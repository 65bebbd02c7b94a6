/*
 * Holds permission settings as one data object: four option lists, plus the current choices as
 * mutable fields that can be changed in place. Each price is a string paired with a string id.
 * Video options reuse the VoicePriceDist type.
 */
package com.garrovia.chat.common.net.entity

/**
 * The flag fields are plain Int values, and copy() or equality covers every field.
 */
data class PermissionSetResponse(
    val acceptMessageTypeDist: List<AcceptMessageTypeDist>,
    val messageChargeTypeDist: List<MessageChargeTypeDist>,
    val messagePriceDist: List<MessagePriceDist>,
    val voicePriceDist: List<VoicePriceDist>,
    val videoPriceDist: List<VoicePriceDist>,
    var acceptMessageType: Int,
    var messageChargeType: Int,
    var messageChargePrice: String,
    var isEnableVoiceCall: Int,
    var voiceCallPrice: String,
    var voiceCallPriceId: String,
    var isEnableVideoCall: Int,
    var videoCallPrice: String,
    var videoCallPriceId: String,
    var messageChargePriceId: String,
    val acceptMessageText: String,
    val messageChargeText: String,
    var isEnableFateRecommend:Int,
    var isHideLocation:Int,
    var isHideNobilityLevel:Int,
    var isHideVisitor:Int,
    var isHideHome:Int,
)
