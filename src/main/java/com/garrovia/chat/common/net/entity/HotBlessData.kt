/*
 * Pairs an integer hotId and status with a hotCount held as a String.
 */
package com.garrovia.chat.common.net.entity

data class HotBlessData(
    val hotId: Int,
    val status: Int,
    val hotCount: String)
