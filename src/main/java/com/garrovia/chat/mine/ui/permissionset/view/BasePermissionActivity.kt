package com.garrovia.chat.mine.ui.permissionset.view

import android.view.View
import androidx.activity.viewModels
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.net.entity.SetPermissionInfoRequest
import com.garrovia.chat.mine.R
import com.garrovia.chat.mine.ui.permissionset.vm.PermissionSetViewModel
import r2.c_2

abstract class BasePermissionActivity<T : c_2> :
    BaseActivity<T>(), View.OnClickListener {
    val viewModel: PermissionSetViewModel by viewModels()
    override fun getNavigationBarColor(): Int {
        return R.color.bg_app
    }


    fun setSubmitListener(value: (result: SetPermissionInfoRequest) -> Unit) {
        viewModel.setSubmitListener(value)
    }

    override fun onClick(v: View?) {

    }


    override fun initData() {
        viewModel.loadPermissionSet()
    }

}
