package com.garrovia.chat.common.net.entity

/**
 * 首页推荐 顶部 banner 数据
 *
 */
data class HomeCommendBannerBean(
    val banner: List<BannerBean>,
) : HomeListBean()
