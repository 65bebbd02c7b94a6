/*
 * Wraps the single certification id string returned in one response.
 */
package com.garrovia.chat.common.net.entity

data class RealPeopleCertifyIdResponse(
    val certifyId: String
)
