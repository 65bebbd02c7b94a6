package com.garrovia.chat.common.net.entity

/**
 * @Description：娱乐tab
 */
data class EntertainTable(val table: List<TitleTab>)
