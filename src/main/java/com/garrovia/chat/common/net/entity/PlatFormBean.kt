/*
 * Payment platform option with a mutable discount price and selection flag.
 */
package com.garrovia.chat.common.net.entity

data class PlatFormBean(
    val type: String,
    val name: String,
    var discountPrice: String,
    var choice: Boolean
)
