/*
 * Confirmation popup with optional title, content and confirm text, and a callback run on confirm.
 * show() builds the dialog and hands it, with dismissOutside, to a builder chain. The onCreate()
 * override wires the confirm button to call dismiss() and then onConfirm, sizes the root view, and
 * shows only the texts that were given. The show() and dismiss() overrides skip their super calls
 * when there is no context or the host Activity is finishing.
 */
package com.garrovia.chat.common.base

import com.lxj.xpopup.XPopup
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.util.DisplayUtil

class BaseSureDialog(
    context: Context,
    val titleTxt:String = "",
    val contentTxt: String = "",
    val confirmTxt:String = "",
    val dismissOutside: Boolean = false,
    val onConfirm : ()-> Unit,
) : CenterPopupView(context) {

    companion object {
        fun show(
            context: Context,
            titleTxt:String = "",
            contentTxt: String = "",
            confirmTxt:String = "",
            dismissOutside: Boolean = false,
            onConfirm : ()-> Unit = {},
        ) {
            val dialog = BaseSureDialog(context, titleTxt, contentTxt, confirmTxt, dismissOutside, onConfirm)
            XPopup.Builder(context)
                .dismissOnTouchOutside(dismissOutside)
                .asCustom(dialog)
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_base_sure
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.confirmTv).setNonDoubleClickListener { view->
            dismiss()
            onConfirm.invoke()
        }
        // The width is 72% of the screen width, truncated, so a 1080-pixel screen gives 777.
        val width =(DisplayUtil.getScreenWidth(context) * 0.72f).toInt()
        findViewById<View>(R.id.root).layoutParams.width = width

        // An empty string leaves the view as the layout defines it, so each text is optional.
        if (titleTxt.isNotEmpty()){
            findViewById<TextView>(R.id.titleTv).apply {
                text = titleTxt
                visibility = View.VISIBLE
            }
        }

        if (contentTxt.isNotEmpty()){
            findViewById<TextView>(R.id.contentTv).apply {
                text = contentTxt
                visibility = View.VISIBLE
            }
        }

        // A custom confirm text also sets the click listener again, with the same
        // dismiss()-then-callback order as above.
        if (confirmTxt.isNotEmpty()){
            findViewById<TextView>(R.id.confirmTv).apply {
                text = confirmTxt
                setNonDoubleClickListener { view->
                    dismiss()
                    onConfirm.invoke()
                }
            }
        }


    }

    override fun show(): BasePopupView {
        context ?: return this
        // For a finishing Activity, this returns the dialog itself and skips super.show().
        if (context is Activity){
            if ((context as Activity).isFinishing) return this
        }
        return super.show()
    }

    override fun dismiss() {
        // Same guard as show(): with no context or a finishing Activity, super.dismiss() is not
        // reached.
        context ?: return
        if (context is Activity){
            if ((context as Activity).isFinishing) return
        }
        super.dismiss()
    }

}
