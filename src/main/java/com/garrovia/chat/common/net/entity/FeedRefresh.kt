/*
 * Adapter payloads that redraw one part of a feed row.
 */
package com.garrovia.chat.common.net.entity

enum class FeedRefresh {
    Praise,
    Comment,
    Private,
    Heart,
    Love,
    Hot,
    Tips
}
