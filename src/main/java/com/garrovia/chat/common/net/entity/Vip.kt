/*
 * Pairs an explain text with a button label, both non-null.
 */
package com.garrovia.chat.common.net.entity

data class Vip(
    val explain: String,
    val button: String
)
