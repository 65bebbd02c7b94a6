/*
 * Holds the fields of one request, each of which only some actions use; data is the one field that
 * defaults to null.
 */
package com.garrovia.chat.common.net.entity

import com.google.gson.JsonObject

data class H5Bean(
    val action: Int,
    val code: String,
    val imageBase64: String,
    val imageUrl: String,
    val route: String,
    val subtitle: String,
    val title: String,
    val url: String,
    val copy: String,
    val couponId: String,
    val isImmersive: Boolean?,
    val switch: Int,//1-开，0-关

    val goodsId: Int,
    val payMethod: Int,

    val renewVip: Boolean,

    val data: JsonObject? = null,
) {
    companion object {
        const val REPORT = 0
        const val IMAGE = 1
        const val URL = 2
    }

    /**
     * True only when switch is 1; any value other than 1, not just 0, reads as false.
     */
    val isMatching: Boolean
        get() = switch == 1

    val isMatchCall: Boolean
        get() = action == 4
}
