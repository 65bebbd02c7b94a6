/*
 * Parameters for creating a called room; roomId and pageSource may be null.
 */
package com.garrovia.chat.common.net.entity

data class CreateCalledRoomRequest(
    // 0.1v1连接失败后咨询回拨 1.标签匹配-约点聊 2.标签匹配-约视频 5.位置信息-呼叫 6.标签匹配-直接呼叫
    val type: String,
    // 目标人
    val targetUid: String,
    // 缘分卡生效房间ID（如果无，不填）
    val roomId: String?,
    var pageSource: String?
)
