/*
 * The kinds of feed-list rows, by FeedNewBean.type.
 */
package com.garrovia.chat.common.net.entity

enum class LifeFeedType(val type: Int) {
    FEED(1),
    LOVE(2),
    HOT(3),
    BANNER(4)
}
