/*
 * Carries a status code with temporary upload credentials, bucket, endpoint and expiration.
 */
package com.garrovia.chat.common.net.entity

/**
 * Every field except StatusCode is nullable, so callers must check each one before use.
 */
data class UploadTokenAliResponse(
    val StatusCode: Int,
    val Bucket: String?,
    val Endpoint: String?,
    val AccessKeyId: String?,
    val AccessKeySecret: String?,
    val Expiration: String?,
    val SecurityToken: String?,
)
