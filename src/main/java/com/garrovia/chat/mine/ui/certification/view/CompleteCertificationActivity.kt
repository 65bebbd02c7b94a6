/*
 * Shows the finished ID verification details. initData asks the activity-scoped user-info view
 * model to refresh, and the observer set in initListener writes the name, ID number and avatar
 * image into the views once the base-info state reports success.
 */
package com.garrovia.chat.mine.ui.certification.view

import androidx.activity.viewModels
import app.mine.binding.CompleteCertificationBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.manager.UserInfoViewModel

/**
 * 完成认证页面
 */
@Route(path = "/mine/completeCertification")
class CompleteCertificationActivity:BaseActivity<CompleteCertificationBinding>() {

    private val viewModel:UserInfoViewModel by viewModels()
    override fun createBinding(): CompleteCertificationBinding {
        return CompleteCertificationBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData() {
        viewModel.refreshUserInfo()
    }

    override fun initListener() {
        // Views change only in the success branch; every other state leaves them as inflated.
        viewModel.userBaseInfo.observeState(this){
            setSuccessListener {
                binding.nameTv.text = it.idCardName
                binding.idNumTv.text = it.idCardNumber
                binding.ivGender.loadImageDefaults(it.idCardAvatar)
            }
        }
    }
}
