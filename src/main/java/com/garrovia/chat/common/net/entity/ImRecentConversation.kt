/*
 * Holds one recent IM conversation row and derives display decisions from it. Row identity rests
 * only on conversationID. Decoration and refresh checks compare the row's own timestamp with a
 * per-user online map keyed by userId, and freshness depends on the loaded app config and the
 * server time held by BaseApplication.
 */
package com.garrovia.chat.common.net.entity

import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.manager.CommonConfigManager

/**
 * IM最近联系人
 */
data class ImRecentConversation(
    val msgId: String?,
    val msgType: Int,
    var customBean: CustomBean?,
    var userId: String,
    var localCustomInt: Int,
    val conversationID: String,
    val faceUrl: String,
    val showName: String,
    var unreadCount: Int,
    val elemType: Int,
    val isSelf: Boolean,
    val status: Int,
    var timestamp: Long,
    var showTime: String,
    val isRead: Boolean,
    val textElemText: String,
    var cloudCustomBean: CloudCustomBean? = null,
    var isPinned: Boolean,
    val isPeerRead: Boolean,
    var isOnline: Int? = null,
    //距离
    var  distance: String? = null,
    var isNewUser: Int ? = null,
    var remark: String ? = null
) {

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // Rows with the same conversationID are equal even if their unread count or text differ.
        val isEqual = other is ImRecentConversation && conversationID == other.conversationID
        return isEqual
    }

    override fun hashCode(): Int {
        var result = 17
        // The hash uses only conversationID, matching equals.
        result = 124 * result + conversationID.hashCode()
        return result
    }

    fun getDecoration(onlineData : Map<String, UserOnlineBean>):DecorationBean?{

        // Online data wins only when its timestamp is strictly newer than the row's, so 100 versus
        // 100 falls back to the cloud data.
        return if(onlineData.containsKey(userId) && (onlineData[userId]?.timestamp?:0L) > timestamp){
            onlineData[userId]?.decoration
        }else{
            // When the last message was sent by self, the receiver's decoration is shown.
            if (isSelf){
                cloudCustomBean?.receiverDecoration
            }else{
                cloudCustomBean?.senderDecoration
            }
        }

    }

    fun hasGetOnlineStatus(onlineData : Map<String, UserOnlineBean>): Boolean{
        val recent = onlineData[userId]
        val saveTime = recent?.timestamp?:0L
        // This compares in seconds with a refresh interval of at least 60, so a configured 30
        // still means 60. A missing map entry counts as time 0 and is always stale.
        return saveTime < (System.currentTimeMillis()/1000) - (Math.max(60,CommonConfigManager.getLoadedAppConfig()?.imStatusRefreshTime?:0)) && isUser
    }

    val isUser : Boolean get() = userId!="1001" && userId!= "1003"
            && userId!= "1800" && userId!= "1801"

    /**
     * Reports isNewMessage as 1 or 0.
     */
    val online: Int get() = if(isNewMessage) 1 else 0


    val isGF : Boolean get() = CommonConfigManager.getLoadedAppConfig()?.officialIdList?.contains(userId) ?: false


    val isNewMessage: Boolean get() = BaseApplication.getInstance().imServerTime < timestamp

    val isWho: Boolean get() = userId== "1003"


}
