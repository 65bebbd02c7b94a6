/*
 * Holds the parameters of one outgoing request in a single shape shared by many calls. Every field
 * is nullable and defaults to null, so a caller names only the arguments it needs and leaves the
 * rest unset. Which fields a given request fills is decided by its caller, not here.
 */
package com.garrovia.chat.common.net.entity

/**
 * As a data class it gets equality, hashing and copy from all fields. Only audioLength and audio
 * are var, so those two can be reassigned after construction, while any other field needs copy to
 * change.
 */
data class BaseRequest(
    val type: Int? = null,
    val phone: String? = null,
    val like: Int? = null,
    val targetUid: String? = null,
    val code: String? = null,
    val value: String? = null,
    val account: String? = null,
    val password: String? = null,
    val lon: Double? = null,
    val lat: Double? = null,
    val content: String? = null,
    val pic: List<String>? = null,
    val token: String? = null,
    val carrier: String? = null,
    val id: Int? = null,
    val sn: String? = null,
    val toUid: String? = null,
    val userCouponId: String? = null,
    val navH: Int? = null,
    val site: Int? = null,
    val method: Int? = null,
    val lastId: Int? = null,
    val num: Int? = null,
    val giftId: Int? = null,
    val toUids: String? = null,
    val state: Int? = null,
    val userId: String? = null,
    var audioLength: Int? = null,  // 语音长度
    var audio: String? = null,  // 语音
    val action: Boolean? = null,
    val topicId: Int? = null,
    val feedId: Int? = null,
    val commentId: Int? = null,
    val source: Int? = null,
    val bizId: Int? = null,
    val video: String? = null, // 视频
    val paperTapeId: Int? = null,
    val fastMatchType: Int? = null,
    val `switch`: Int? = null, // 开关
    val targetId: String? = null,
    val fastMatchLogId: Int? = null,
    val userIdList: List<String>? = null, // 用户id列表
    val inviteCode: String? = null, // 邀请码
    val yidun_token: String? = null, // 易盾token
    val customerMsgKeyList: List<String>? = null,
    val toUidList: List<String>? = null,
    val isAllowOtherSee: Int? = null,
    val remark: String? = null,
    val uid: String? = null,
    val uidList: List<String>? = null,
    val toUserId: String? = null,
    val receiverUid: String? = null,
    val giftCount: Int? = null,
    val scene: Int? = null,
    val coverAnchorUid: List<String>? = null,
    val checked: Int? = null,
    val uniqueDestroyId: Int? = null,
    val adType: Int? = null,
    val info: String? = null,
    val message: String? = null, // 反馈内容
    val pictures: List<String>? = null,
    val imgs: List<String>? = null,
    val tencentMsgKeyList: List<String>? = null,
    val amount: Int? = null,
    val payMethod: Int? = null,
    val siteId: Int? = null,
    val user_ucontract_id: String? = null,
    val productId: Int? = null,
    val paper_tape_id: Int? = null, // 纸条id
    val TEXT: String? = null,
    val AUDIO_FILE_BASE64: String? = null,
    val AUDIO_LENGTH: Int? = null
)
