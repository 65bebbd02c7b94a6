/*
 * Sends a content report after checking that the account is not frozen. Each call builds a new
 * ReportViewModel, observes its result on the foreground activity and fires the request. Success
 * shows a toast and then onSuccess.
 */
package com.garrovia.chat.common.manager

import com.garrovia.chat.common.R
import com.garrovia.chat.common.util.AppToast

object ReportManager {

    /** The object itself, under the name some callers reach it by. */
    val instance: ReportManager
        get() = this

    /**
     * The int is sent to the server as the report request's adType.
     */
    enum class Type(val type: Int) {
        Feed(2),
        Tips(3),
        Comment(4),
        ImTips(5),
    }

    fun reportTips(targetId: String, onSuccess: () -> Unit = {}, onFailed: () -> Unit = {}) {
        report(targetId, Type.Tips, onSuccess, onFailed)
    }

    fun report(targetId: String, type: Type, onSuccess: () -> Unit = {}, onFailed: () -> Unit = {}) {

        if (UserManager.instance.isFrozenState) {
            AppToast.show(R.string.account_freeze)
            return
        }

        val viewModel = ReportViewModel()
        val act = ActivityStackManager.instance.currentActivity
        // With no current activity, no request is sent and neither callback runs.
        act?.let {
            viewModel.result.observeState(it) {
                successListener = {
                    AppToast.show(R.string.report_success)
                    onSuccess()
                }
                failedListener = { _, _ ->
                    onFailed()
                }
            }
            viewModel.report(targetId, type.type)
        }
    }

}
