/*
 * Screen that switches teen mode on or off through UserManager, using a separate confirm dialog
 * for each direction. While teen mode is on, the back icon is hidden and the back key is ignored,
 * so the screen can only be left once the mode is off.
 */
package com.garrovia.chat.mine.ui.teenager.view

import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.mine.R
import app.mine.binding.TeenagerModeBinding

@Route(path = "/mine/teenagerMode")
class TeenagerModeActivity : BaseActivity<TeenagerModeBinding>() {



    override fun initView() {
    }

    override fun initData() {

    }

    override fun initObserve() {
        binding.completeCheckBox.setNonDoubleClickListener {
            // Turning the mode on is refused while the frozen flag is set; turning it off is never
            // blocked here.
            if (!UserManager.getInstance().isTeenMode() && UserManager.getInstance().isFrozenFlag()) {
                AppToast.show(getStringRes(R.string.not_allow_teenager_on_hint))
                return@setNonDoubleClickListener
            }

            if (UserManager.getInstance().isTeenMode()){
                // The labels, the stored state and the back icon change only when the dialog
                // invokes this callback.
                CloseTeenagerDialog.show(this){
                    binding.teenagerStatusTv.text = getStringRes(R.string.teenager_off)
                    binding.completeCheckBox.text =  getStringRes(R.string.open)
                    UserManager.getInstance().disableTeenState()
                    binding.titleBar.showIvBack()
                }
            } else {
                OpenTeenagerDialog.show(this){
                    binding.teenagerStatusTv.text = getStringRes(R.string.teenager_on)
                    binding.completeCheckBox.text =  getStringRes(R.string.close)
                    UserManager.getInstance().enableTeenState()
                    binding.titleBar.hideIvBack()
                }
            }
        }
    }

    override fun createBinding(): TeenagerModeBinding {
        return TeenagerModeBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        if (!UserManager.getInstance().isTeenMode()) {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        // Labels and back icon are rebuilt from UserManager each time the screen becomes visible,
        // so state changed elsewhere shows on return.
        super.onStart()
        if (UserManager.getInstance().isTeenMode()) {
            binding.teenagerStatusTv.text = getStringRes(R.string.teenager_on)
            binding.completeCheckBox.text =  getStringRes(R.string.close)
            binding.titleBar.hideIvBack()
        } else {
            binding.teenagerStatusTv.text = getStringRes(R.string.teenager_off)
            binding.completeCheckBox.text =  getStringRes(R.string.open)
            binding.titleBar.showIvBack()
        }
    }
}
