/*
 * Downloadable gift entry; file may be null and fileSize is kept as a string.
 */
package com.garrovia.chat.common.net.entity

data class DownloadGift(
    val id: Int,
    val name: String,
    val file: String?,
    val fileSize: String
)
