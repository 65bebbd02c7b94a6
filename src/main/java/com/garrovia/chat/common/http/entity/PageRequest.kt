/*
 * Asks for page pageNum of a list, with pageSize items per page, 20 unless given.
 */
package com.garrovia.chat.common.http.entity

data class PageRequest(val pageNum: Int, val pageSize: Int = 20)
