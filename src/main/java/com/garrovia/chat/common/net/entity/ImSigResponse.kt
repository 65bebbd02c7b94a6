package com.garrovia.chat.common.net.entity

/**
 * ImSig返回
 */
data class ImSigResponse(
    val sign: String)
