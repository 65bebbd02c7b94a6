/*
 * Base Activity that uses ImmersionBar to give the status bar dark font. It also pushes its
 * content root down with top padding equal to the status bar height.
 */
package com.garrovia.chat.common.base

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.util.DisplayUtil

abstract class BaseTranslucentActivity<T : ViewBinding> : BaseActivity<T>() {


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.root.setPadding(0, DisplayUtil.helper.getStatusBarHeight(this), 0,0)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .init()
    }

}
