/*
 * Settings screen, reached through the router path, that sends the user to other screens, opens
 * web pages, verifies identity, clears the cache and logs out. One click listener serves every row
 * and picks its action by comparing the clicked view with the bound views. initView attaches that
 * listener, initData starts the version check and the cache size load, and initObserve shows the
 * view model's cache size and logout result on screen. onResume rewrites the verification rows and
 * the rows that depend on gender each time the screen comes back to the front, so changes made on
 * other pages appear.
 */
package com.garrovia.chat.mine.ui.setting.view

import android.view.View
import androidx.activity.viewModels
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.mine.binding.SettingBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.UpdateDialog
import com.garrovia.chat.common.manager.LoginManager
import com.garrovia.chat.common.manager.OneClickLoginViewModel
import com.garrovia.chat.common.manager.PhoneManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DebouncedClickListener
import com.garrovia.chat.common.util.FileUtil
import com.garrovia.chat.mine.R
import com.garrovia.chat.mine.ui.setting.vm.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/mine/setting")
class SettingActivity : BaseActivity<SettingBinding>() {

    val viewModel: SettingsViewModel by viewModels()

    /**
     * The when block compares v by identity against the bound views, so a view that matches no
     * branch does nothing on click.
     */
    val onClickListener = object : DebouncedClickListener() {
        override fun onNonDoubleClick(v: View?) {
            when (v) {
                binding.certifiCenterItem -> RouterHelper.navigate("/user/realCenter")
                binding.certificationItem -> {
                    PhoneManager.instance.realName(this@SettingActivity)
                }
                binding.bindAccountItem -> {
                    RouterHelper.navigate("/mine/bindAccount")
                }
                binding.setPwdItem -> {
                    //设置密码
                    PhoneManager.instance.setPwd(this@SettingActivity, lifecycleScope)
                }
                binding.blacklistItem -> RouterHelper.navigate("/mine/black")
                binding.teenModeItem -> RouterHelper.navigate("/mine/teenagerMode")
                binding.aboutTataItem -> RouterHelper.navigate("/mine/about")
                binding.avatarCertificationItem -> RouterHelper.navigate("/user/realHeader")
                binding.permissionSettingItem ->RouterHelper.navigate("/permission/setting/")
                binding.itemPriceSetting -> RouterHelper.navigate("/messgae/setting")
                binding.privateItem -> RouterHelper.navigate("/private/setting")

                binding.logoutTv -> logout()
                binding.helpItem -> {
                    WebManager.openWebPage(H5Url.feedback)
                }
                binding.itemCommonWordsSetting ->  RouterHelper.navigate("/add/commonWords")
                binding.newUserItem -> WebManager.openGuidePage()
                binding.userPrivateListItem -> {
                    WebManager.openWebPage(H5Url.personalChecklist)
                }
                binding.sdkItem -> {
                    WebManager.openWebPage(H5Url.sdkContent)
                }
                binding.cleanCacheItem -> {
                    // The dialog has only a confirm button, and the cache is cleared only after
                    // the user confirms.
                    BaseDialog.show(this@SettingActivity, "温馨提示",
                        "清除缓存不会删除你的聊天记录，请放心使用～",
                        showCancel = false,
                        onConfirm = {
                            lifecycleScope.launch {
                                // The cache is cleared on the IO dispatcher, then the code returns
                                // to the main thread, where it shows the toast and reloads the
                                // size shown on the row.
                                withContext(Dispatchers.IO) {
                                    FileUtil.clearCache(this@SettingActivity, this)
                                }
                                AppToast.show("缓存清除成功")
                                viewModel.loadCacheSize(true)
                            }
                        }
                    )
                }

                binding.itemReportList -> {
                    WebManager.openWebPage(H5Url.reportRecord)
                }
            }
        }
    }

    override fun getNavigationBarColor(): Int {
        return R.color.bg_app
    }

    override fun createBinding(): SettingBinding {
        return SettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Only direct children of binding.layout get the listener, so a row nested deeper would
        // never reach onNonDoubleClick. The logout text sits outside that layout and gets it too.
        binding.layout.forEach { it.setOnClickListener(onClickListener) }
        binding.logoutTv.setOnClickListener(onClickListener)
        // The red mark comes from the launching intent and defaults to false when the hasNewReport
        // extra is absent.
        binding.itemReportList.setNewRed(intent.getBooleanExtra("hasNewReport",false))
    }

    override fun initData() {
        // The callback only marks the about row; a later visit to the about page goes through the
        // listener's route.
        UpdateDialog.checkUpdate(this, false) {
            binding.aboutTataItem.newRed = true
        }
        viewModel.loadCacheSize()
    }

    override fun initObserve() {
        // Only the success state is handled, and it calls LoginManager.logout3; other states
        // change nothing on this screen.
        viewModel.logoutResult.observeState(this, {
            onSuccess {
                LoginManager.logout3()
            }
        })
        viewModel.cacheSize.observe(this) {
            binding.cleanCacheItem.setContent(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // A verified row is shown as verified and disabled, so taps no longer start verification;
        // otherwise the row is enabled again.
        if (UserManager.instance.isRealName()) {
            binding.certificationItem.rightType = 2
            binding.certificationItem.setContent(getString(R.string.verified))
            binding.certificationItem.isEnabled = false
        }else {
            binding.certificationItem.isEnabled = true
        }

        if (UserManager.instance.isRealPortrait()) {
            binding.avatarCertificationItem.rightType = 2
            binding.avatarCertificationItem.setContent(getString(R.string.verified))
            binding.avatarCertificationItem.isEnabled = false
        }else {
            binding.avatarCertificationItem.isEnabled = true
        }

        // Male users see the price and report list rows, and all other users see the common words
        // row instead.
        binding.itemPriceSetting.isVisible = UserManager.instance.isMale()
        binding.itemCommonWordsSetting.isVisible = !UserManager.instance.isMale()
        binding.itemReportList.isVisible = UserManager.instance.isMale()
    }

    /**
     * The confirm dialog appears only inside the initOneClickLogin callback. Confirming calls
     * viewModel.logout, and its result reaches the logoutResult observer set up in initObserve.
     */
    fun logout() {
        // A new OneClickLoginViewModel is built on each call with the application context, not
        // taken from viewModels().
        OneClickLoginViewModel().initOneClickLogin(application) {
            BaseDialog.show(
                this,
                getString(R.string.logout_title),
                getString(R.string.logout_content),
                // The logout label goes on the confirm button, whose action logs out.
                confirmTxt = getString(R.string.logout_button),
                onConfirm = {
                    viewModel.logout()
                }
            )
        }
    }
}
