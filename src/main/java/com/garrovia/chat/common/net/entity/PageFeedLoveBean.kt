/*
 * Adds four required strings to PageBean; lastId keeps its null default.
 */
package com.garrovia.chat.common.net.entity

class PageFeedLoveBean<T>(
    val title:String,
    val desc:String,
    val viewNum:String,
    val pic:String
) : PageBean<T>()
