/*
 * One gift's data; @Parcelize generates the Parcelable code so it can be passed in an Intent or
 * Bundle, and svga, num and info may be null.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Gift(
    val allowCombo: Int, // 是否为连击礼物
    val badgeDot: String, // 礼物右上角的角标配置
    val icon: String, // 图标
    val id: Int, // 礼物ID
    val name: String, // 名称
    val price: Int, // 价格
    val svga: String?, // svga 地址
    val num: Int?,
    val info: String?
) : Parcelable
