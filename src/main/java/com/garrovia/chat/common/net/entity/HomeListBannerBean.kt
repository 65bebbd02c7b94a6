/*
 * A home-list entry with only a nullable banner; inherited fields keep their defaults.
 */
package com.garrovia.chat.common.net.entity

data class HomeListBannerBean(
    val banner : String?
):HomeListBean()
