/*
 * Requests a phone verification code through PhoneVerifyRepository, by either the general path or
 * the login path, and hands each result to codeLiveData for the screen to observe.
 */
package com.garrovia.chat.login.ui.verify

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.CodeResponse
import unnamed.SingleLiveData

class PhoneVerifyViewModel : BaseViewModel() {
    val repository: PhoneVerifyRepository by lazy { PhoneVerifyRepository() }
    /**
     * Both send methods write here, so an observer gets either result without knowing which
     * request produced it.
     */
    val codeLiveData = SingleLiveData<CodeResponse>()

    fun sendPhoneCode(phone: String, type: Int) {
        launchWithResult({ repository.sendPhoneCode(phone, type) }, { codeLiveData.value = it })
    }

    fun sendPhoneCodeByLogin(phone: String, type: Int) {
        launchWithResult(
            { repository.sendPhoneCodeByLogin(phone, type) },
            { codeLiveData.value = it })
    }
}
