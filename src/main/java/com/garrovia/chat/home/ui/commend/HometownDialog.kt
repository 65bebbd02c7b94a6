/*
 * Shows a centered hometown prompt at most once per calendar day, using a timestamp kept in MMKV.
 * The cancel button closes the popup, and the settings button opens the user edit page and then
 * closes it.
 */
package com.garrovia.chat.home.ui.commend

import af.b_2
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.TimeUtil
import com.garrovia.chat.home.R
import databinding.HometownDialogBinding

class HometownDialog(context: Context): CenterPopupView(context) {
    companion object {
        /**
         * 创建并显示弹窗
         */
        fun showIfNeeded(context: Context) {
            // A stored value of 0 means the prompt has never been shown.
            val lastShowTime = MmkvUtil.getLong2("EDIT_HOMETOWN_TIME_KEY", 0L)
            if (lastShowTime == 0L || !TimeUtil.isToday(lastShowTime)) {
                // The time is saved before showing, so today counts as shown even if the user
                // dismisses the popup at once.
                MmkvUtil.putLong2("EDIT_HOMETOWN_TIME_KEY", System.currentTimeMillis())
                val clickDialog: HometownDialog = HometownDialog(context)
                b_2.b_3(context)
                    .r(clickDialog)
                    .J()
            }
        }
    }

    override fun D() {
        super.D()

        // Binds the view inflated from getImplLayoutId.
        val binding: HometownDialogBinding = HometownDialogBinding.bind(popupImplView)
        binding.cancelTv.setNonDoubleClickListener {
            onCloseClick(it)
        }
        binding.settingsTv.setNonDoubleClickListener {
            onEditClick(it)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_hometown

    private fun onCloseClick(view: View) {
        o()
    }

    private fun onEditClick(view: View) {
        // Navigation happens before the popup closes.
        PageRouter.navigate("/user/edit")
        o()
    }

}
