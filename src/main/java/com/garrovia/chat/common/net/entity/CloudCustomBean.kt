/*
 * What an IM message's cloudCustomData carries, read back from its JSON: the sender's and the
 * receiver's decorations and remark, the fate flags (autofate 1 = sent by the fate matcher),
 * greeting and heartbeat state, intimacy degree, red-packet state, avatars, the income (gold) and
 * its message key, the reply deadline (seconds) and the send time.
 */
package com.garrovia.chat.common.net.entity

data class CloudCustomBean(
    var senderDecoration: DecorationBean? = null,
    var receiverDecoration: DecorationBean? = null,
    var receiverRemark: String? = null,
    var autofate: Int? = null,
    var fateType: Int? = null,
    var isGreet: Int? = null,
    var heartBeatStatus: Int? = null,
    var degree: String? = null,
    var redPacket: Int? = null,
    var avatar: String? = null,
    var avatarBlur: String? = null,
    var gold: String? = null,
    var customerMsgKey: String? = null,
    var degreeIcon: String? = null,
    var expireTime: String? = null,
    var timestamp: Long? = null,
)
