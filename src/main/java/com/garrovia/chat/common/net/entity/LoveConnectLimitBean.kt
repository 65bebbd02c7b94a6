/*
 * Limit notice model with title, content text and an integer type; Moshi generates its JSON
 * adapter.
 */
package com.garrovia.chat.common.net.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoveConnectLimitBean(
    val title:String, // 标题
    val content:String,// 副标题或内容
    val type:Int, //类型
)
