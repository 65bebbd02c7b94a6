package com.garrovia.chat.common.net.entity

/**
 * Holds the immutable strings for a certification step. Every field is non-null, so each value
 * must be present when the object is built.
 */
data class RealPeopleCertifyInfoResponse(
    val faceId: String,
    val agreementNo: String,
    val openApiAppId: String,
    val openApiAppVersion: String,
    val openApiNonce: String,
    val openApiUserId: String,
    val openApiSign: String,
    val keyLicence: String
)
