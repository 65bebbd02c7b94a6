/*
 * One time filter of the wallet record: its type, sent with the request, and its name.
 */
package com.garrovia.chat.common.net.entity

data class AssetLogTimeType(
    val type: Int,
    val name: String
)
