/*
 * Adds a nullable banner and a banner list, empty by default, to PageBean<T>.
 */
package com.garrovia.chat.common.net.entity

data class HomePageBean<T>(
        val banner: String?,
        val bannerList: List<BannerBean> = listOf()
) : PageBean<T>()
