/*
 * Runs permission and VIP requests through a lazily created PermissionSetRepository inside launch.
 * Each successful result is published to its own SingleLiveData for the screen to observe.
 */
package com.garrovia.chat.mine.ui.permissionset.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.PermissionSetResponse
import com.garrovia.chat.common.net.entity.SetPermissionInfoRequest
import com.garrovia.chat.mine.ui.permissionset.repository.PermissionSetRepository
import unnamed.SingleLiveData

class PermissionSetViewModel : BaseViewModel() {
    private val repo by lazy { PermissionSetRepository() }
    val permissionSetState = SingleLiveData<PermissionSetResponse>()
    val buyVipState = SingleLiveData<BuyVipResponse>()
    val permissionUpdateState = SingleLiveData<Any>(true)

    fun getPermissionSetInfo() {
        launch({
            repo.getPermissionSetInfo()
        }, resultCallback = {
            permissionSetState.value = it
        })
    }


    fun getVip() {
        launch({
            repo.getVip()
        }, resultCallback = {
            buyVipState.value = it
        })
    }

    /**
     * After a successful update, the settings are fetched again, so permissionSetState carries the
     * server's values rather than the local switch state.
     */
    fun setPermissionInfo(value: SetPermissionInfoRequest.() -> Unit) {
        launch({
            // A fresh request on every call means only the fields the caller sets differ from
            // SetPermissionInfoRequest's defaults.
            val request = SetPermissionInfoRequest()
            value(request)
            repo.setPermissionInfo(request)
        }, resultCallback = {
            permissionUpdateState.value = it
            getPermissionSetInfo()
        })
    }
}
