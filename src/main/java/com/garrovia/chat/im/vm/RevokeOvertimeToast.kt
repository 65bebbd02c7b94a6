/*
 * Singleton callback taking an integer code that always toasts the msg_revoke_overtime_hint string
 * from the application context; code 6223 and every other code show that same text.
 */
package com.garrovia.chat.im.vm

import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.im.R

internal object RevokeOvertimeToast : (Int) -> Unit {
    override fun invoke(code: Int) {
        when (code) {
            6223 -> {
                AppToast.show(BaseApplication.instance.getString(R.string.msg_revoke_overtime_hint))
            }
            else -> {
                AppToast.show(BaseApplication.instance.getString(R.string.msg_revoke_overtime_hint))
            }
        }
    }
}
