/*
 * Runs the "about" screen: it shows the app version, starts an update check from a button, and
 * turns phrases in the protocol text into links to web pages. Tapping the version text five times
 * within three seconds opens a build-info popup. The last five tap times are kept in a shifting
 * array, and it is cleared after each popup.
 */
package com.garrovia.chat.mine.ui.about.view

import android.os.SystemClock
import android.view.View
import popup.PopupBuilder
import app.mine.binding.AboutBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.dialog.BuildInfoDialog
import com.garrovia.chat.common.dialog.UpdateDialog
import com.garrovia.chat.common.extension.ClickSpan
import com.garrovia.chat.common.extension.getColorRes
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.setClickableSpans
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.util.AppUtils
import com.garrovia.chat.mine.R

/**
 * 关于
 * 注册一个路由，页面url为：/mine/about
 */
@Route(path = "/mine/about")
class AboutActivity : BaseActivity<AboutBinding>() {
    /**
     * Taps needed to open the build-info popup; also the size of the timestamp array.
     */
    private val maxClickCount = 5

    /**
     * 连续点击间隔
     */
    private val clickIntervalMs = 3 * 1000L

    /**
     * 连续点击的时间记录
     */
    private var clickTimestamps = LongArray(maxClickCount)

    override fun initData() {
    }

    override fun getStatusBarColor(): Int = R.color.bg_app

    override fun createBinding(): AboutBinding = AboutBinding.inflate(layoutInflater)


    override fun initView() {
        // Version name from AppUtils with a "版本" suffix.
        binding.versionTv.text = AppUtils.getVersionName() + "版本"
        binding.versionTv.setOnClickListener(::onVersionClick)
    }

    override fun initObserve() {

        binding.checkUpdateTv.setNonDoubleClickListener {
            showUpdateDialog(it)
        }
        // 协议文本中的可点击链接
        binding.protocolTv.setClickableSpans(
            getStringRes(R.string.about_protocol),
            false,
            arrayOf(
                ClickSpan(
                    getColorRes(R.color.color_222222),
                    getStringRes(R.string.about_protocol_user),
                    { WebManager.openHelpCenter() }),
                ClickSpan(
                    getColorRes(R.color.color_222222),
                    getStringRes(R.string.about_protocol_privacy),
                    { WebManager.openCommunityRules() }),
                ClickSpan(
                    getColorRes(R.color.color_222222),
                    getStringRes(R.string.about_protocol_sdk),
                    { WebManager.openSafetyGuide() })
            )
        )
    }

    private fun showUpdateDialog(view: View) {
            UpdateDialog.checkUpdate(this@AboutActivity, true)
    }

    // 在间隔内连续点击指定次数后显示构建信息
    private fun onVersionClick(view: View) {
        // 数组整体左移一位
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.size - 1)
        // 插入数组末尾一个元素
        clickTimestamps[clickTimestamps.size - 1] = SystemClock.uptimeMillis()
        // The popup opens when the oldest of the last five taps falls within three seconds of now.
        // For example, taps at 1000, 1500, 2000, 2500 and 3200 give a cutoff of 200, and 1000 >=
        // 200 passes.
        if (clickTimestamps[0] >= SystemClock.uptimeMillis() - clickIntervalMs) {
            // Clearing the array means another popup needs five new taps.
            clickTimestamps = LongArray(maxClickCount)
            PopupBuilder.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(BuildInfoDialog(this))
                .show()
        }
    }
}
