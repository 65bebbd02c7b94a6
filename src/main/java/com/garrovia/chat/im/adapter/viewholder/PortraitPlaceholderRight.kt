package com.garrovia.chat.im.adapter.viewholder

import com.bumptech.glide.request.RequestOptions

// 占位图
internal val PortraitPlaceholderRight =
    { builder: RequestOptions -> builder.placeholder(com.garrovia.chat.common.R.mipmap.ic_portrait_bg)}
