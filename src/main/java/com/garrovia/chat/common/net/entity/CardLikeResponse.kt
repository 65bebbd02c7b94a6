/*
 * Pair flag with an optional user detail that can be reassigned.
 */
package com.garrovia.chat.common.net.entity

data class CardLikeResponse(
    val pair: Int,
    var bean: UserDetailBean?= null
) {
    /**
     * True only when pair is exactly 1, so 0 or 2 both give false.
     */
    fun isPair(): Boolean = pair == 1
}
