/*
 * Holds one sign-in entry's count, texts, picture and Int check-in flag.
 */
package com.garrovia.chat.common.net.entity

data class SignIn(
    val num: Int,
    val numText: String,
    val text: String,
    val pic: String,
    val isCheckIn: Int
)
