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
