/*
 * One row of the feed list; type (LifeFeedType) says which of feed, love, hot or bannerList it
 * carries.
 */
package com.garrovia.chat.common.net.entity

data class FeedNewBean(
    val type: Int,
    val feed: LifeMoment? = null,
    val love: FeedLove? = null,
    val hot: FeedHot? = null,
    val bannerList: List<BannerBean>? = null,
)
