/*
 * Holds a nullable room id and stream id plus an integer type, compared by value.
 */
package com.garrovia.chat.common.net.entity

data class AnswerHangupRequest(val roomId:String?,val streamId:String?,val type:Int)
