/*
 * Extends ListBean with a nullable lastId, null unless given; open for subclasses.
 */
package com.garrovia.chat.common.net.entity

open class PageBean<T>(
    var lastId: Int? = null,
) : ListBean<T>()
