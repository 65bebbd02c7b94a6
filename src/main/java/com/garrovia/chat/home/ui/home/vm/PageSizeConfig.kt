package com.garrovia.chat.home.ui.home.vm

/**
 * 默认分页大小
 */
val DEFAULT_PAGE_SIZE = 30

/** DEFAULT_PAGE_SIZE under the name MsgMatchActivity reads. */
val PAGE_DEFAULT_SIZE get() = DEFAULT_PAGE_SIZE

/** DEFAULT_PAGE_SIZE for the callers that ask PageSizeConfig (MsgNoReplyActivity). */
object PageSizeConfig {
    fun getDefaultPageSize() = DEFAULT_PAGE_SIZE
}

/**
 * 最多置顶会话数: the recent, unreplied and fate-match lists all cap pinned rows at one page, so
 * every pinned row arrives with the first page.
 */
fun maxPinnedCount() = DEFAULT_PAGE_SIZE
