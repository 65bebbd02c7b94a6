package com.garrovia.chat.common.net.entity

/**
 * description :签到成功页面
 */
data class SignSuccess(
    val bottomTitle: String,
    val icon: String,
    val isNeedRealVerify: Int,
    val subTitle: String,
    val title: String = ""
)
