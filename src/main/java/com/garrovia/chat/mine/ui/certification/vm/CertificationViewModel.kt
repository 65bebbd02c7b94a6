/*
 * Runs an ID-card check. verifyIdCard packs the name, number and type into a request, keeps it in
 * idCardRequest, and hands the repository call to launchWithResult, which posts its result to
 * result.
 */
package com.garrovia.chat.mine.ui.certification.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.IdCardRequest
import com.garrovia.chat.mine.ui.certification.model.CertificationPepository
import unnamed.SingleLiveData

class CertificationViewModel:BaseViewModel() {

    val repository:CertificationPepository by lazy { CertificationPepository() }
    val result:SingleLiveData<Any> = SingleLiveData<Any>(true)
    var idCardRequest:IdCardRequest? = null
    fun verifyIdCard(name:String,idCard:String,type:String = ""){
        val request = IdCardRequest(name,idCard,type)
        // Stored before the call starts, so it stays set even when the call fails.
        idCardRequest = request
        launchWithResult(
            { repository.verifyIdCard(request) },
            {
                result.value = it
            }
        )
    }
}
