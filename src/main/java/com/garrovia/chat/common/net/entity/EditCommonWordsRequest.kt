/*
 * Edit request body in which every field, including id, may be null.
 */
package com.garrovia.chat.common.net.entity

data class EditCommonWordsRequest(
    val text: String?,
    val image: String?,
    val audio: String?,
    val size: Int?,
    val duration: Int?,
    val id: Int?
)
