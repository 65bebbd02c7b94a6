/*
 * Open generic base whose reassignable list starts as an empty list.
 */
package com.garrovia.chat.common.net.entity

open class ListBean<T>(
    var list: List<T> = emptyList()
)
