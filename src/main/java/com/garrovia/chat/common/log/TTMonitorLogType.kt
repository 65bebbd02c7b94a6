/*
 * Categories for monitor reports, each carrying the integer value sent with it; values run from 2
 * for activity to 11 for socket.
 */
package com.garrovia.chat.common.log

enum class TTMonitorLogType(val value: Int) {

    /**
     * 页面相关操作
     */
    activity(2),

    /**
     * 网络相关问题
     */
    network(3),

    /**
     * 登录问题
     */
    login(4),

    /**
     * 用户信息问题
     */
    user(5),

    /**
     * 礼物相关问题
     */
    gift(6),

    /**
     * 音视频操作
     */
    call(7),

    /**
     * 聊天问题
     */
    chat(8),

    /**
     * 房间管理
     */
    room(9),

    /**
     * 充值问题
     */
    recharge(10),

    /**
     * socket相关
     */
    socket(11);

}
