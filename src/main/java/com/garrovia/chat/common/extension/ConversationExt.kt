/*
 * Helpers that check a V2TIMConversation's peer against an online-status map and classify the
 * conversation by its userID and last message.
 */
package com.garrovia.chat.common.extension

import com.garrovia.chat.common.net.entity.UserOnlineBean
import com.tencent.imsdk.v2.V2TIMConversation

fun V2TIMConversation.isOnlineUser(map: Map<String, UserOnlineBean>): Boolean {
    return if (map.containsKey(userID)) {
        val userOnlineBean = map[userID]
        // A user with a map entry counts as online unless the entry is non-null with isOnline
        // equal to 0. A null entry therefore counts as online.
        val userOnLine =
            !(userOnlineBean != null && userOnlineBean.isOnline == 0)
        userOnLine
    } else {
        false
    }
}

fun V2TIMConversation.isGroupConversation(): Boolean {
    return userID != null && userID.isNotBlank() && lastMessage != null
}

fun V2TIMConversation.isNotSystemConversation() : Boolean{
    // These fixed userIDs are the only ones excluded.
    return userID != "1001" && userID != "1003" && userID != "1800"
}
