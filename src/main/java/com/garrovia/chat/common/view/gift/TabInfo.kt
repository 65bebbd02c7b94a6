/*
 * Holds a tab's title and two page counters, both starting at zero.
 */
package com.garrovia.chat.common.view.gift

data class TabInfo(
    var title: String,
    var page: Int = 0,
    var currentPage: Int = 0
)
