/*
 * Holds the state for viewing one user's profile. targetUid and ttno pick the profile, and
 * getUserDetail loads it into userDetailResult. isSelfProfile compares the same two keys with the
 * signed-in user from UserManager, so set them before calling either.
 */
package com.garrovia.chat.home.ui.detail.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.UserDetailBean
import com.garrovia.chat.home.ui.detail.model.UserDetailRepo
import unnamed.SingleLiveData

class UserDetailViewModel : BaseViewModel() {
    val repository by lazy {
        UserDetailRepo()
    }


    // data
    val userDetailResult = SingleLiveData<UserDetailBean>()
    var pendingCount = 0
    val pendingUids = mutableListOf<String>()
    val selectedUids = mutableListOf<String>()
    val ignoredUids = mutableListOf<String>()


    var targetUid: String? = null
    var ttno: String? = null
    val isSelfProfile: Boolean
        get() {
            // A non-empty targetUid equal to the current uid gives true. Otherwise a non-empty
            // ttno must equal the current user's ttno; for example, a null targetUid with the
            // user's own ttno also gives true.
            return if (targetUid.isNullOrEmpty() || targetUid != UserManager.getInstanceLazy().uid) {
                if (ttno.isNullOrEmpty()) {
                    false
                } else ttno == UserManager.getInstanceLazy().userInfo?.ttno
            } else true
        }

    // net
    fun getUserDetail() {
        launch(
            { repository.getUserDetail(targetUid, ttno) },
            userDetailResult
        )
    }

    // ui
    fun decrementPendingCount(): Int {
        // There is no lower bound, so calling this at 0 returns -1.
        pendingCount -= 1
        return pendingCount
    }
}
