/*
 * Bottom sheet for choosing the user's status code: 1 for ll_online, 2 for ll_come, 3 for ll_busy.
 * onCreate marks the current choice from a value stored in MmkvUtil for the logged-in uid. A tap
 * reports the chosen code through onStatusChanged and closes the sheet, and the dialog itself
 * writes nothing back to storage.
 */
package com.garrovia.chat.common.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import af.PopupBuilder
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.util.MmkvUtil
import com.noober.background.view.BLLinearLayout

class UserStatusDialog(
    val activity: FragmentActivity,
    val onStatusChanged: (Int) -> Unit
) : BottomPopupView(activity) {

    companion object {
        fun show(context: FragmentActivity, onStatusChanged: (Int) -> Unit) {
            val dialog = UserStatusDialog(context, onStatusChanged)
            PopupBuilder.Builder(context)
                .asCustom(dialog)
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_status
    }

    override fun onCreate() {
        super.onCreate()
        val llOnline = findViewById<BLLinearLayout>(R.id.ll_online).apply {
            setOnClickListener(::onOnlineClick)
        }
        val llCome = findViewById<BLLinearLayout>(R.id.ll_come).apply {
            setOnClickListener(::onComeClick)
        }
        val llBusy = findViewById<BLLinearLayout>(R.id.ll_busy).apply {
            setOnClickListener(::onBusyClick)
        }
        // The key includes the uid, so each account on the device has its own stored status.
        val key = "User_Status_Key_${UserManager.instance.getUid()}"
        // 1：在线，2：ll_come，其余：ll_busy
        when (MmkvUtil.instance.getInt2(key, 1)) {
            1 -> llOnline.isSelected = true
            2 -> llCome.isSelected = true
            3 -> llBusy.isSelected = true
            else -> llBusy.isSelected = true
        }

    }

    /**
     * Each handler reports only its fixed code, and the caller decides what to persist.
     */
    private fun onOnlineClick(view: View) {
        onStatusChanged.invoke(1)
        dismiss()
    }

    private fun onComeClick(view: View) {
        onStatusChanged.invoke(2)
        dismiss()
    }

    private fun onBusyClick(view: View) {
        onStatusChanged.invoke(3)
        dismiss()
    }
}
