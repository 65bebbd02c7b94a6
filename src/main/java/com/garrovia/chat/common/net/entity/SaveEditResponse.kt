/*
 * Carries a single non-null string field, userInfoRewardTips, with no other data.
 */
package com.garrovia.chat.common.net.entity

data class SaveEditResponse(
    val userInfoRewardTips: String,
)
