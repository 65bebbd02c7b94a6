/*
 * Glide placeholder option for left-side portraits, using the shared portrait background.
 */
package com.garrovia.chat.im.adapter.viewholder

import com.bumptech.glide.request.RequestOptions

internal val PortraitPlaceholderLeft =
    { builder: RequestOptions -> builder.placeholder(com.garrovia.chat.common.R.mipmap.ic_portrait_bg) }
