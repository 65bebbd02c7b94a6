/*
 * A comment record whose fields stay fixed once built, except isShowTips and decoration, which
 * callers may reassign later.
 */
package com.garrovia.chat.common.net.entity

/**
 * parentId, parentNickname and decoration are nullable; the numeric flags are plain Ints that are
 * not range-checked here.
 */
data class FeedComment(val age: Int,
                       val avatar: String,
                       val content: String,
                       val id: Int,
                       val idCardState: Int,
                       val isSelfComment: Int,
                       val nickname: String,
                       val parentId: Int?,
                       val parentNickname: String?,
                       val sex: Int,
                       val time: String,
                       val uid: String,
                       var isShowTips: Int,
                       var decoration: DecorationBean?
)
