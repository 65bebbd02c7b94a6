/*
 * hotCount (a String) and haveAddHot are var, so they can be updated in place.
 */
package com.garrovia.chat.common.net.entity

data class FeedHot(
    val hotContent: String,
    var hotCount: String,
    val hotId: Int,
    val hotImages: List<Pic>,
    val hotTitle: String,
    val reviewContent: String,
    var haveAddHot: Int)
