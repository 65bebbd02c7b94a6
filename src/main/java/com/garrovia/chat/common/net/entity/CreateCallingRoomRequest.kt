/*
 * Parameters for creating a calling room; type picks the entry scenario, while source and
 * fastMatchLogId may be null.
 */
package com.garrovia.chat.common.net.entity

data class CreateCallingRoomRequest(
    //0: 豆豆匹配-约点聊  1: 查看更多处 / 心动消息 ，即三个人 2: 豆豆匹配-加密约视频 3: 我的页面 豆币充值 4 豆豆聊 5 测试界面进入(没有目标用户-只供测试用)
    val type: String,
    //点聊时目标人 均填 0
    val targetUid: String,
    //0为未创建,1为已创建,仅当type==5,取值是0
    val source: Int?,
    val fastMatchLogId: Int?,
    var pageSource: String?
)
