/*
 * Shared base for permission-setting screens. It gives each activity its own
 * PermissionSetViewModel, requests the current settings in initData, and lets subclasses submit
 * changes through a builder lambda.
 */
package com.garrovia.chat.mine.ui.permissionset.view

import android.view.View
import androidx.activity.viewModels
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.net.entity.SetPermissionInfoRequest
import com.garrovia.chat.mine.R
import com.garrovia.chat.mine.ui.permissionset.vm.PermissionSetViewModel
import androidx.viewbinding.ViewBinding

abstract class BasePermissionActivity<T : ViewBinding> :
    BaseActivity<T>(), View.OnClickListener {
    val viewModel: PermissionSetViewModel by viewModels()
    override fun getNavigationBarColor(): Int {
        return R.color.bg_app
    }


    /**
     * The lambda goes to the view model unchanged and, when run, has the request as receiver, so
     * subclasses assign fields directly.
     */
    fun setSubmitListener(value: SetPermissionInfoRequest.() -> Unit) {
        viewModel.setPermissionInfo(value)
    }

    /**
     * A no-op by default, so clicks are ignored unless a subclass overrides it.
     */
    override fun onClick(v: View?) {

    }


    override fun initData() {
        viewModel.getPermissionSetInfo()
    }

}
