/*
 * A small popup anchored to a view that offers one copy entry; tapping it closes the popup and
 * then runs the onCopy callback the caller supplied.
 */
package com.garrovia.chat.login.ui.view

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.AttachPopupView
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.login.R

class CodeMenuPopupView(context: Context, val onCopy: () -> Unit) :
    AttachPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // dismiss runs before onCopy, so the popup is already closing when the callback acts.
        findViewById<View>(R.id.copyTv)!!.setNonDoubleClickListener(onClick = {
            dismiss()
            onCopy()
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_code_menu
    }
}
