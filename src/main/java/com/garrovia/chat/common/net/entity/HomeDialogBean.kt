package com.garrovia.chat.common.net.entity

/**
 * 开屏dialog
 *@property [show] 是否显示
 *@property [leftTo] 左按钮跳转对应的路由
 *@property [rightTo] 右按钮跳转对应的路由
 *@property [dismissOutside] 点击外面区域是否消失
 *@property [title] 标题
 *@property [content] 内容
 *@property [leftBtnTxt] 左按钮文本
 *@property [rightBtnTxt] 右按钮文本
 */
data class HomeDialogBean(
    val show: Int = 0,
    val leftTo: String = "",
    val rightTo: String = "",
    val dismissOutside: Int = 0,
    val title: String = "",
    val content: String = "",
    val leftBtnTxt: String = "",
    val rightBtnTxt: String = ""
)
