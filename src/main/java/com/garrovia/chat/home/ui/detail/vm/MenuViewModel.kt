/*
 * Drives block and unblock actions for a user. Each method runs the matching MenuRepo call through
 * launchWithResult. It posts the response to its own result field only when isSuccess() holds.
 */
package com.garrovia.chat.home.ui.detail.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.UserDetailBean
import com.garrovia.chat.home.ui.detail.model.MenuRepo
import unnamed.SingleLiveData

class MenuViewModel : BaseViewModel() {
    val repository by lazy {
        MenuRepo()
    }

    val addBlackListResult = SingleLiveData<Any?>()
    fun addBlackList(bean: UserDetailBean) {
        launchWithResult(
            block = { repository.addBlackList(bean)},
            success =  {
                if (it.isSuccess) {
                    // A response whose isSuccess() is false leaves addBlackListResult unchanged,
                    // so observers see nothing for that call.
                    addBlackListResult.value = it
                }
            },
        )
    }

    val removeBlackListResult = SingleLiveData<Any?>()
    fun removeBlackList(bean: UserDetailBean) {
        launchWithResult(
            block = { repository.removeBlackList(bean)},
            success =  {
                if (it.isSuccess) {
                    removeBlackListResult.value = it
                }
            },
        )
    }
}
