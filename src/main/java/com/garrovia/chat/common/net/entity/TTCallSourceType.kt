/*
 * Names the screens or popups a call can start from; each constant's type string equals its own
 * name.
 */
package com.garrovia.chat.common.net.entity

enum class TTCallSourceType(val type: String) {
    makeFriendView("makeFriendView"),//找伴侣页面
    messageView("messageView"),//消息页面
    callListView("callListView"),//好友列表
    profileView("profileView"),//个人资料
    fateRecommendPop("fateRecommendPop"),//命中注定弹窗
    fastMatchPop("fastMatchPop")//快速匹配弹窗
}
