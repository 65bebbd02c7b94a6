/*
 * Tells whether matching for a fastMatchType is on, which is when switch equals 1.
 */
package com.garrovia.chat.common.net.entity

data class MatchSwitchBean(
    val fastMatchType: Int,
    val switch: Int,//1 开启 0 关闭
) {
    fun isMatching(): Boolean {
        return switch == 1
    }
}
