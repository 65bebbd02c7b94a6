/*
 * Gives callers a fire-and-forget entry to HTlogRepo: each call launches a coroutine on the IO
 * dispatcher, and the response is ignored.
 */
package com.garrovia.chat.common.log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object HTlog {
    private val repo = HTlogRepo()


    fun log(eventId: Int, code: String? = "",  value: String? = "") {
        push(eventId, code, value)
    }

    /** The other names callers report an event by; each is a log call. */
    fun report(eventId: Int, code: String? = "", value: String? = "") = log(eventId, code, value)

    fun upload(eventId: Int, code: String? = "", value: String? = "") = log(eventId, code, value)

    fun save(eventId: Int, code: String? = "", tag: String? = "") = log(eventId, code, tag)

    /** Called once at start-up; every event is sent as it comes, so there is nothing to set up. */
    fun init(mode: Int) {
    }

    /**
     * A new MainScope is created for every call, so nothing cancels these coroutines.
     */
    private fun push(eventId: Int, code: String?, value: String?) {
        MainScope().launch(Dispatchers.IO) {
            repo.push(eventId, code, value)
        }
    }

    fun uploadLog(log: String) {
        MainScope().launch(Dispatchers.IO) {
            repo.uploadLog(log)
        }
    }
}
