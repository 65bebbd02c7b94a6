/*
 * Carries temporary upload credentials with bucket, region and domain, plus a validity window.
 */
package com.garrovia.chat.common.net.entity

/**
 * Only expiredTime and startTime are non-null; every other field may be absent.
 */
data class UploadTokenResponse(
    val sessionToken: String?,
    val tmpSecretId: String?,
    val tmpSecretKey: String?,
    val expiredTime: String,
    val startTime: String,
    val bucket: String?,
    val region: String?,
    val domain: String?
)
