/*
 * Holds code and type; yidun_token defaults to empty yet accepts null, and userId defaults to
 * empty.
 */
package com.garrovia.chat.common.net.entity

data class ThirdLoginRequest(
        val code: String,
        val type: Int,
        val yidun_token:String? = "",
        val userId:String = ""
)
