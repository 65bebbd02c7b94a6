/*
 * Holds an optional recommend list of UserBean items, which defaults to null.
 */
package com.garrovia.chat.common.net.entity

data class BaseData(val recommend: List<UserBean>? = null)
