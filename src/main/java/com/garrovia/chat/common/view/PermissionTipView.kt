/*
 * Shows a popup at the top of the screen with a title and an optional body, and it closes itself
 * after five seconds. show in the companion passes a new instance, together with
 * PopupPosition.Top, through the chained calls on af.b. onCreate fills both texts from the
 * constructor values.
 */
package com.garrovia.chat.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.garrovia.chat.common.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class PermissionTipView(
    context: Context,
    val title: String,
    val content: String?
) : BasePopupView(context) {

    companion object {

        fun show(
            context: Context,
            title: String,
            content: String?
        ) {
            af.b.b(context)
                .p0(PopupPosition.Top)
                .M(true)
                .r(PermissionTipView(context, title, content))
                .J()
        }
    }

    override fun getInnerLayoutId(): Int {
        return R.layout.layout_permission_tip
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvTitle.text = title
        // A null content leaves the TextView empty.
        tvContent.text = content
        // The delay runs on the main dispatcher, so dismiss happens on the UI thread 5000 ms after
        // creation.
        MainScope().launch {
            delay(5000)
            dismiss()
        }
    }

}
