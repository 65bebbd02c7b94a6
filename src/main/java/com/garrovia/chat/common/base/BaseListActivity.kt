/*
 * Activity whose createBinding inflates BaseListBinding from layoutInflater; its init hooks are
 * left empty for subclasses to override.
 */
package com.garrovia.chat.common.base

import binding.BaseListBinding

open class BaseListActivity :  BaseActivity<BaseListBinding>(){
    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun createBinding(): BaseListBinding {
        return  BaseListBinding.inflate(layoutInflater)
    }


}
