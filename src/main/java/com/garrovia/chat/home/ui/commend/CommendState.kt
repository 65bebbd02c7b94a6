package com.garrovia.chat.home.ui.commend

/**
 * 首页界面状态
 */
object CommendState {

    /**
     * 0首页/1附近
     */
    var type: Int = 0

}
