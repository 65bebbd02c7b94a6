/*
 * Each entry point carries a string code from "0" to "6" in frontPage; only UNKNOWN_GO and
 * USER_DETAIL_GO share names and codes with BuyDiamondDialogFrontPage.
 */
package com.garrovia.chat.common.net.entity

/**
 * 功能：买钻页面前置条件 功能菜单
 */

enum class BuyDiamondViewFrontPage(val frontPage: String) {
    UNKNOWN_GO("0"),
    MINE_ICON_GO("1")/** 我的头像*/,
    HOME_PAGE_GO("2")/** 首页非视频页*/,
    USER_DETAIL_GO("3")/** 用户信息页*/,
    DYNAMIC_GO("4")/** 动态*/,
    WALLET_GO("5")/** 钱包*/,
    SMALL_NOTE_GO("6")/** 小返费*/
}
