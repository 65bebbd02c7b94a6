/*
 * Runs real-name face verification for the UI. The launched work records the submitted identity
 * data and then calls the repository, and each reply is written into a SingleLiveData for
 * observers.
 */
package com.garrovia.chat.mine.ui.avatarcertificate.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.IdCardRequest
import com.garrovia.chat.common.net.entity.RealPeopleCertifyInfoResponse
import com.garrovia.chat.mine.ui.avatarcertificate.repository.AvatarCertificateRepository
import unnamed.SingleLiveData

class RealNameCertificateViewModel : BaseViewModel() {

    val repo by lazy { AvatarCertificateRepository() }
    var idCardRequest: IdCardRequest? = null
    val avatarResult = SingleLiveData<Any>(true)
    val realPeopleResult = SingleLiveData<Any>(true)
    val certifyInfoResult = SingleLiveData<RealPeopleCertifyInfoResponse>(true)

    fun setAvatar(avatar: String) {
        launchWithResult({ repo.setAvatar(avatar) }) {
            avatarResult.value = it
        }
    }

    fun requestRealPeopleCertify(idNumber: String, name: String, metaInfo: String) {
        launchWithResult({
            // Assigned inside the launched block before the repository call, so idCardRequest is
            // set even if that call then fails. The constructor receives name before idNumber, the
            // reverse of this method's parameters.
            idCardRequest = IdCardRequest(
                name,
                idNumber,
                metaInfo
            )
            repo.tencentFaceVerifyRealPeopleCertifyId(idNumber, name, metaInfo)
        }) {
            certifyInfoResult.value = it
        }
    }

    fun requestRealPeopleResult(orderNo: String) {
        // Goes through the real-name endpoint, not the avatar one that AvatarCertificateViewModel
        // uses.
        launchWithResult({ repo.faceVerifyRealPeopleResult(orderNo) }) {
            realPeopleResult.value = it
        }
    }
}
