/*
 * Exposes the avatar and face-verification repository calls to the UI as observable results. Each
 * public method hands one repository call to launchWithResult and writes the value it yields into
 * its own SingleLiveData, so each observer sees only one kind of reply. The methods share no state
 * besides the repository, and none of them checks or orders the others.
 */
package com.garrovia.chat.mine.ui.avatarcertificate.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.IdCardRequest
import com.garrovia.chat.common.net.entity.RealPeopleCertifyIdResponse
import com.garrovia.chat.common.net.entity.RealPeopleCertifyInfoResponse
import com.garrovia.chat.mine.ui.avatarcertificate.repository.AvatarCertificateRepository
import unnamed.SingleLiveData

class AvatarCertificateViewModel : BaseViewModel() {

    /**
     * Created on the first request, and then reused by every later one.
     */
    val repo by lazy { AvatarCertificateRepository() }
    var idCardRequest: IdCardRequest? = null
    val avatarResult = SingleLiveData<Any>(true)
    val certifyIdResult = SingleLiveData<RealPeopleCertifyIdResponse>(true)
    val describeResult = SingleLiveData<Any>(true)
    val photoInfoResult = SingleLiveData<RealPeopleCertifyInfoResponse>(true)
    val realPeopleResult = SingleLiveData<Any>(true)

    fun setAvatar(avatar: String) {
        launchWithResult({ repo.setAvatar(avatar) }) {
            avatarResult.value = it
        }
    }


    fun requestCertifyId(metaInfo: String) {
        // The metaInfo string goes to the repository unchanged; its response type is
        // RealPeopleCertifyIdResponse.
        launchWithResult({ repo.faceVerifyCertifyId(metaInfo) }) {
            certifyIdResult.value = it
        }
    }

    fun requestDescribe(certifyId: String) {
        launchWithResult({ repo.faceVerifyDescribe(certifyId) }) {
            describeResult.value = it
        }
    }

    fun requestRealPhotoInfo() {
        launchWithResult({ repo.tencentRequestRealPhotoInfo() }) {
            photoInfoResult.value = it
        }
    }

    fun requestRealPeopleResult(orderNo: String) {
        // Reads the verification outcome through the avatar endpoint; RealNameCertificateViewModel
        // uses the real-name endpoint instead.
        launchWithResult({ repo.requestRealPhotoResult(orderNo) }) {
            realPeopleResult.value = it
        }
    }
}
