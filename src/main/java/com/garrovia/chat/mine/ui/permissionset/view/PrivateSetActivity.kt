/*
 * Shows four privacy switches (location, nobility level, visitor and home) and keeps them in step
 * with the server through the shared viewModel. Incoming permissionSetState values set each
 * switch, and a user tap passes a 0 or 1 flag to setSubmitListener. When an update fails with
 * VIP_SETTING_ERROR, the screen sends the user either to a native VIP purchase dialog or to the
 * VIP web page, depending on the loaded recharge type.
 */
package com.garrovia.chat.mine.ui.permissionset.view

import android.widget.CompoundButton
import app.mine.binding.PrivateSetBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.dialog.BuyVipDialog
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.WebManager

@Route(path = "/private/setting")
class PrivateSetActivity : BasePermissionActivity<PrivateSetBinding>() {
    /**
     * Starts false, so the first VIP setting error prompts the user; once the BuyVipDialog
     * callback passes true, later errors open neither the dialog nor the web page while this
     * activity lives.
     */
    private var suppressCheck = false

    override fun createBinding() = PrivateSetBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
    }


    override fun initView() {
        binding.apply {
            locationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onLocationCheckChanged(buttonView, isChecked)
            }

            levelSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onNobilityLevelCheckChanged(buttonView, isChecked)
            }

            hideVisitSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onVisitorCheckChanged(buttonView, isChecked)
            }

            homeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onHomeCheckChanged(buttonView, isChecked)
            }
        }
    }

    override fun initObserve() {
        // Any non-zero flag counts as hidden, so a value of 1 or 2 both check the switch; these
        // programmatic updates are not pressed, so they send no new update.
        viewModel.permissionSetState.observeState(this) {
            successListener = {
                binding.locationSwitch.isChecked = it.isHideLocation != 0
                binding.levelSwitch.isChecked = it.isHideNobilityLevel != 0
                binding.hideVisitSwitch.isChecked = it.isHideVisitor != 0
                binding.homeSwitch.isChecked = it.isHideHome != 0
            }
        }

        viewModel.permissionUpdateState.observeState(this) {
            // Only VIP_SETTING_ERROR gets a reaction here; other failure codes do nothing in this
            // block. Reloading the settings puts the refused switch back to the server's value.
            failedListener = { code, message ->
                if (code == HttpError.VIP_SETTING_ERROR.code) {
                    viewModel.getPermissionSetInfo()
                    if (!suppressCheck) {
                        CommonConfigManager.loadRechargeType {
                            // A nativePay of 1 selects the in-app BuyVipDialog; any other value
                            // opens H5Url.vipUrl as a web page instead.
                            if (it.nativePay == 1) {
                                BuyVipDialog.show(this@PrivateSetActivity) {
                                    suppressCheck = it
                                }
                            } else {
                                WebManager.openWebPage(H5Url.vipUrl)
                            }
                        }
                    }
                }
            }
        }
    }

    // Only user taps are sent; programmatic isChecked updates are ignored.
    private fun onLocationCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            // Checked is sent as 1 and unchecked as 0, set on the object that setSubmitListener hands
            // to this block.
            setSubmitListener {
                hideLocation = if (isChecked) 1 else 0
            }
        }
    }

    private fun onNobilityLevelCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            setSubmitListener {
                hideNobilityLevel = if (isChecked) 1 else 0
            }
        }
    }

    private fun onVisitorCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            setSubmitListener {
                hideVisitor = if (isChecked) 1 else 0
            }
        }
    }

    private fun onHomeCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            setSubmitListener {
                hideHome = if (isChecked) 1 else 0
            }
        }
    }
}
