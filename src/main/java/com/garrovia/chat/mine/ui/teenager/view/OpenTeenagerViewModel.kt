/*
 * Runs the open-teenager request through launchWithResult. It calls the given action only when the
 * response reports success, and failures leave it uncalled.
 */
package com.garrovia.chat.mine.ui.teenager.view

import com.garrovia.chat.common.base.BaseViewModel

class OpenTeenagerViewModel : BaseViewModel() {
    val repository: OpenTeenagerRepository by lazy { OpenTeenagerRepository() }

    /**
     * 开启青少年模式
     */
    fun setPasswordByTeengager(password: String, doAction: () -> Unit) {
        launchWithResult({
            repository.openTeenager(password)
        }, {
            if (it.isSuccess) {
                doAction.invoke()
            }
        })
    }

}
