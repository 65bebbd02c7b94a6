/*
 * Shows a message-permission settings screen whose notification, overlay, whitelist and top-window
 * rows each open a system settings page through PermissionJumper. When the view is set up, it
 * checks notification and overlay permission and chains guide dialogs: notification first, then
 * the overlay guide. onResume re-reads both permissions each time the screen returns, so changes
 * made in system settings show up. A switch saves the recommend setting through setSubmitListener, and
 * initObserve sets the switch from the loaded state.
 */
package com.garrovia.chat.mine.ui.permissionset.view

import android.provider.Settings
import android.view.View
import app.mine.binding.ActivityMsgPermissionSetBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.extension.ClickSpan
import com.garrovia.chat.common.extension.getColorRes
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.setClickableSpans
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.util.NotificationPermissionHelper
import com.garrovia.chat.common.util.PermissionJumper
import com.garrovia.chat.mine.R

/**
 * @description 消息权限设置页
 */
@Route(path = "/permission/setting/")
class MsgPermissionSetActivity : BasePermissionActivity<ActivityMsgPermissionSetBinding>() {
    override fun initView() {
        setOnClickListeners(this, binding.itemWhiteList, binding.itemTopWindow,binding.itemFloatWindow,binding.itemNotification)
        binding.tvHelp.setClickableSpans(getStringRes(R.string.msg_permission_help),
            false,
            arrayOf(
                ClickSpan(getColorRes(R.color.color_007AFF),"《帮助说明》",{
                    WebManager.openServiceAgreement()
                })
            )
        )

        binding.sbLoveConnect.setOnCheckedChangeListener { buttonView, isChecked ->
            // 只处理用户手动点击引起的状态变化
            if (buttonView.isPressed) {
                setSubmitListener {
                    // Stored as 1 or 0; initObserve reads any nonzero value as on.
                    enableFateRecommend = if (isChecked) 1 else 0
                }
            }

        }
        // 检查权限状态
        val hasNotificationPermission = NotificationPermissionHelper.isNotificationEnabled(this)
        // Read once here, so the confirm callback below uses the overlay state from when the view
        // was set up, not from when the user confirms.
        val hasFloatWindowPermission = Settings.canDrawOverlays(this)

        // 只要有一个权限未开启，就显示引导弹窗
        if (!hasNotificationPermission) {
            DialogManager.showNotificationDialog(
                activity = this,
                onCancel = {
                    if(!hasFloatWindowPermission){
                        // Shown only after the notification dialog is confirmed, so at most one
                        // guide dialog is on screen at a time.
                        DialogManager.showFloatDialog(
                            activity = this,
                        )
                    }
                }
            )
        }else{
            if(!hasFloatWindowPermission){
                DialogManager.showFloatDialog(
                    activity = this,
                )
            }
        }

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if(v == binding.itemNotification){
            PermissionJumper.openNotificationSettings(this)
        }else if(v == binding.itemFloatWindow){
            PermissionJumper.openFloatWindowSettings(this)
        }else {
            // Every other registered row, the whitelist and top-window items, opens the general
            // permission settings page.
            PermissionJumper.openPermissionSettings(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // 检查权限状态
        val hasNotificationPermission = NotificationPermissionHelper.isNotificationEnabled(this)
        val hasFloatWindowPermission = Settings.canDrawOverlays(this)
        if(hasNotificationPermission){
            binding.itemNotification.setRightType(2)
            // A granted row is disabled, so tapping it no longer opens settings.
            binding.itemNotification.isEnabled = false
            binding.itemNotification.setContent("已开启")
        } else {
            binding.itemNotification.setContent("未开启")
        }

        if (hasFloatWindowPermission) {
            binding.itemFloatWindow.setRightType(2)
            binding.itemFloatWindow.isEnabled = false
            binding.itemFloatWindow.setContent("已开启")
        } else {
            binding.itemFloatWindow.setContent("未开启")
        }
    }
    override fun initObserve() {
        viewModel.permissionSetState.observeState(this) {
            setSuccessListener {
              binding.sbLoveConnect.isChecked = it.isEnableFateRecommend != 0
            }
        }
    }

    override fun createBinding(): ActivityMsgPermissionSetBinding {
       return ActivityMsgPermissionSetBinding.inflate(layoutInflater)
    }
}
