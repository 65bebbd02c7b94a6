/*
 * Centered confirmation popup with one delete action: tapping the delete text runs the supplied
 * callback and then closes the popup.
 */
package com.garrovia.chat.home.ui.home.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.home.R

class RecentContactDialog(
    context: Context,
    val onDeleteItem: () -> Unit = {},
) : CenterPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int = R.layout.dialog_recent_contact

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDelete).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvDelete -> {
                onDeleteItem()
                dismiss()
            }
        }
    }
}
