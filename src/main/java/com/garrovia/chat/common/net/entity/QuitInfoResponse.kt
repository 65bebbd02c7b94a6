/*
 * Carries sex, age and hometown; only hometown may be null.
 */
package com.garrovia.chat.common.net.entity

data class QuitInfoResponse(
    val sex: Int,
    val age: Int,
    val hometown: String?,
)
