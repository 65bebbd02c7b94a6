/*
 * One gift line in a box intro; price and rate are kept as strings, not numbers.
 */
package com.garrovia.chat.common.net.entity

data class GiftIntro(val name: String, val price: String, val rate: String)
