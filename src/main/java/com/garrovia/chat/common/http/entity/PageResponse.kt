/*
 * One page of results, where both the list and pageNext may be null.
 */
package com.garrovia.chat.common.http.entity

data class PageResponse<T>(val list: List<T>? = null, val pageNext: Int? = null)
