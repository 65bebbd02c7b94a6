/*
 * Bottom popup base whose host dialog is built at construction time. Its window is typed as a
 * sub-window of the app window.
 */
package com.garrovia.chat.common.base

import android.content.Context
import android.view.WindowManager
import cf.a_2
import com.lxj.xpopup.core.BottomPopupView

open class BaseBottomPopupView(context: Context) : BottomPopupView(context) {

    init {
        // 提前创建承载弹窗的对话框并设置其窗口类型
        if (n == null) {
            n = a_2(this.context).e(this)
            n.window?.let {
                it.setType(WindowManager.LayoutParams.FIRST_SUB_WINDOW)
            }
        }
    }

}
