/*
 * Bottom popup base whose host dialog is built at construction time. Its window is typed as a
 * sub-window of the app window.
 */
package com.garrovia.chat.common.base

import android.content.Context
import android.view.WindowManager
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.FullScreenDialog

open class BaseBottomPopupView(context: Context) : BottomPopupView(context) {

    init {
        // 提前创建承载弹窗的对话框并设置其窗口类型
        if (dialog == null) {
            dialog = FullScreenDialog(this.context).setContent(this)
            dialog.window?.let {
                it.setType(WindowManager.LayoutParams.FIRST_SUB_WINDOW)
            }
        }
    }

}
