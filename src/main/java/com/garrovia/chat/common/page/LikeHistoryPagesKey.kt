/*
 * Route path for the like history page.
 */
package com.garrovia.chat.common.page

object LikeHistoryPagesKey {
    const val likeHistoryPath = "/home/like/history"
}
