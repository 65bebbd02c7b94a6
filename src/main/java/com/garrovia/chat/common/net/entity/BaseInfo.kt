/*
 * Pairs a required info string with a required title string.
 */
package com.garrovia.chat.common.net.entity

data class BaseInfo(val info: String, val title: String)
