/*
 * Hashes the new password with StringHelper.md5 and sends it with the code through the repository
 * inside the base launch helper. Whatever its second callback receives is posted to result for the
 * screen to observe.
 */
package com.garrovia.chat.mine.ui.password.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.util.StringHelper
import com.garrovia.chat.mine.ui.password.model.PasswordRepository
import unnamed.SingleLiveData

class PasswordViewModel : BaseViewModel() {
    val repository: PasswordRepository by lazy { PasswordRepository() }
    val result = SingleLiveData<Any?>()

    fun setPassword(password: String, code: String) {
        // Only this digest reaches the repository, never the plain password.
        val passwordMd5 = StringHelper.md5(password)
        launch({
            repository.setPassword(passwordMd5, code)
        }, {
            result.value = it
        })
    }
}
