/*
 * Holds constant string keys that name video-call events: room creation, stream push and add,
 * exit, timeout and refused answer.
 */
package com.garrovia.chat.common.manager.vga

object VideoEventKeys {
    const val createRoomKey = "CREATE_ROOM_DATA"
    const val pushStreamKey = "PUSH_STREAM_DATA"
    const val exitRoomKey = "EXIT_ROOM_DATA"
    const val addStreamKey = "ADD_STREAM_DATA"
    const val callTimeoutKey = "CALL_TIMEOUT_DATA"
    const val refuseAnswerKey = "REFUSE_ANSWER_DATA"
}
