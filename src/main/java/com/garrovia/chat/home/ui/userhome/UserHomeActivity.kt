/*
 * Hosts the user home screen by inflating its view binding; the view, data and listener setup
 * hooks are empty.
 */
package com.garrovia.chat.home.ui.userhome

import com.garrovia.chat.common.base.BaseActivity
import databinding.ActivityUserHomeBinding

class UserHomeActivity : BaseActivity<ActivityUserHomeBinding>(){
    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun createBinding(): ActivityUserHomeBinding {
        return ActivityUserHomeBinding.inflate(layoutInflater)
    }

}
