/*
 * Each constant carries a string code from "0" to "7" in frontPage, and the codes follow
 * declaration order.
 */
package com.garrovia.chat.common.net.entity

/**
 * 功能：买钻弹窗页面前置条件 功能菜单
 */

enum class BuyDiamondDialogFrontPage(val frontPage: String) {
    UNKNOWN_GO("0"),
    HOME_VIDEO_GO("1")/** 首页视频页*/,
    P2P_CHAT_GO("2")/** 单聊*/,
    USER_DETAIL_GO("3")/** 用户信息页*/,
    AUDIO_CHAR_GO("4"),
    VIDEO_CHAT_GO("5")/** 分享&语音&视频*/,

    CALL_RECORDS_GO("6")/** 通话记录*/,
    STRONG_CALL_GO("7")/**搜附近强制购买*/
}
