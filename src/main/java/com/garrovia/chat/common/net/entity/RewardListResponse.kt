/*
 * Pairs an Int type code with a reward list that may be null, so readers must handle its absence.
 */
package com.garrovia.chat.common.net.entity

data class RewardListResponse(
    val type: Int,
    val data: List<RewardBean>?
)
