/*
 * Carries a countdown, defaulting to 60, plus punishment flag and details.
 */
package com.garrovia.chat.common.net.entity

data class CodeResponse(
    // 剩余倒计时
    val countDown: Int = 60,
    // 是否被限制非直系登录
    var isPunished: Int,
    var punishData: PunishData?
)
