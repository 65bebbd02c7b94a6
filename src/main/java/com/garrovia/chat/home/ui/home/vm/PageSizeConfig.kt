package com.garrovia.chat.home.ui.home.vm

/**
 * 默认分页大小
 */
val DEFAULT_PAGE_SIZE = 30
