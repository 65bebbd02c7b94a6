/*
 * Holds the banner entries as a mutable list, so callers can change it in place.
 */
package com.garrovia.chat.common.net.entity

data class BannerResponse(val list: MutableList<BannerBean>)
