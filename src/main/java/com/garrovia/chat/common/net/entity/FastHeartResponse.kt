/*
 * Holds an int flag read through isFinished and a list of gift strings.
 */
package com.garrovia.chat.common.net.entity

data class FastHeartResponse(val isFinishInfo: Int,
                             val gift: List<String>) {
    //是否已完成（isFinishInfo 为 1）
    fun isFinished(): Boolean {
        return isFinishInfo == 1
    }
}
