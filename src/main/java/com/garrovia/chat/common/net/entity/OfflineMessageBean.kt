/*
 * Carries an offline message's sender, profile display data, content, route and send time.
 */
package com.garrovia.chat.common.net.entity

data class OfflineMessageBean(
    var version: Int = 1,
    var chatType: Int? = 1,
    var action: Int = 1,
    var sender: String? = "",
    var nickname: String?= "",//昵称
    var faceUrl: String? = "",//头像
    var content: String? = "",
    var router: String? = "",
    var sendTime: Long? = 0,
){
    /**
     * Known action values; the default action of 1 equals REDIRECT_ACTION_CHAT.
     */
    companion object{
        const val REDIRECT_ACTION_CHAT = 1
        const val REDIRECT_ACTION_CALL = 2
    }
}
