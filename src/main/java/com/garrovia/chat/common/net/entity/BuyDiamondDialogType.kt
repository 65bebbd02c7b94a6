package com.garrovia.chat.common.net.entity

/**
 * Each dialog kind maps to a string code from "0" to "4".
 */
enum class BuyDiamondDialogType(val type: String) {
    UNKNOWN("0"),
    CHAT("1")/** 聊天_仅文字*/,
    AUDIO("2")/** 语音通话*/,
    VIDEO("3")/** 视频通话*/,
    GIFT("4")/** 礼物*/,
}
