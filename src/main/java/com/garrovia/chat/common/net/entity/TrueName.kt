/*
 * The verified real name and ID number, masked by the server.
 */
package com.garrovia.chat.common.net.entity

data class TrueName(
    val trueName: String? = null,
    val idNumber: String? = null,
)
