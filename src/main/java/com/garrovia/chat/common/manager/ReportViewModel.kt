/*
 * Runs the report request through launchWithResult and posts the response to result, which
 * ReportManager observes to fire its callbacks.
 */
package com.garrovia.chat.common.manager

import com.garrovia.chat.common.base.BaseViewModel
import unnamed.SingleLiveData

class ReportViewModel : BaseViewModel() {

    private val repository by lazy { ReportRepo() }

    val result = SingleLiveData<Any>()

    fun report(targetId: String, type: Int) {
        launchWithResult({ repository.report(targetId, type) }) {
            result.value = it
        }
    }
}
