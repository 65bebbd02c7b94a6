/*
 * Shows a centred popup with a title, body and two buttons, filled from constructor arguments. The
 * companion show builds the dialog, passes dismissOutside to PopupBuilder, displays it and returns
 * the instance so the caller can dismiss it later. onCreate wires both buttons so each dismisses before
 * running its callback, sizes the root view and reveals only non-empty texts. The show and dismiss
 * overrides skip the popup work when the context is null or a finishing Activity.
 */
package com.garrovia.chat.common.base

import popup.PopupBuilder
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.util.DisplayUtil

/**
 * onCancel and onConfirm have no defaults here; the companion show supplies empty lambdas for
 * them.
 */
class BaseDialog(context: Context,
                 val titleTxt: String = "",
                 val contentTxt: String = "",
                 val cancelTxt: String = "",
                 val confirmTxt: String = "",
                 val dismissOutside: Boolean = false,
                 val showCancel: Boolean = true,
                 val onCancel: () -> Unit,
                 val onConfirm: () -> Unit,
                 val onShow: () -> Unit = {},
                 val onDismissDialog : () -> Unit = {}) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_base
    }

    companion object {

        fun show(context: Context,
                 titleTxt: String = "",
                 contentTxt: String = "",
                 cancelTxt: String = "",
                 confirmTxt: String = "",
                 dismissOutside: Boolean = false,
                 showCancel: Boolean = true,
                 onCancel: () -> Unit = {},
                 onConfirm: () -> Unit = {},
                 onShow: () -> Unit = {},
                 onDismiss: () -> Unit = {}) : BaseDialog {
            // Arguments are passed by position, so their order must match the constructor; the
            // companion's onDismiss becomes onDismissDialog.
            val baseDialog =  BaseDialog(context,
                titleTxt,
                contentTxt,
                cancelTxt,
                confirmTxt,
                dismissOutside,
                showCancel,
                onCancel,
                onConfirm,
                onShow,onDismiss)
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(dismissOutside)
                .asCustom(baseDialog).show()
            return baseDialog
        }
    }

    override fun onCreate() {
        super.onCreate()
        // onShow runs before any text, size or visibility below is applied.
        onShow.invoke()
        // These listeners are attached whatever the label texts are, so both buttons respond even
        // when cancelTxt or confirmTxt is empty; dismiss runs first, so onDismissDialog fires
        // ahead of onCancel or onConfirm.
        findViewById<View>(R.id.cancelTv).setNonDoubleClickListener {
            dismiss()
            onCancel.invoke()
        }
        findViewById<View>(R.id.confirmTv).setNonDoubleClickListener {
            dismiss()
            onConfirm.invoke()
        }


        val rootCl = findViewById<View>(R.id.root)
        val layoutParams = rootCl.layoutParams
        // Width is 78% of the screen width, truncated toward zero: a 1080 px screen gives 842 px.
        layoutParams.width = (DisplayUtil.helper.getScreenWidth(context) * 0.78f).toInt()

        // An empty string leaves the view with its layout text and visibility; only non-empty
        // titles and contents are set and made visible.
        if (titleTxt.isNotEmpty()) {
            val titleTv = findViewById<TextView>(R.id.titleTv)
            titleTv.text = titleTxt
            titleTv.visibility = View.VISIBLE
        }

        if (contentTxt.isNotEmpty()) {
            val contentTv = findViewById<TextView>(R.id.contentTv)
            contentTv.text = contentTxt
            contentTv.visibility = View.VISIBLE
        }

        val cancelTv = findViewById<TextView>(R.id.cancelTv)
        // Visibility depends only on showCancel; cancelTxt changes the label and attaches the same
        // dismiss-then-callback listener again.
        cancelTv.visibility = if (showCancel) View.VISIBLE else View.GONE
        if (cancelTxt.isNotEmpty()) {
            cancelTv.text = cancelTxt
            cancelTv.setNonDoubleClickListener {
                dismiss()
                onCancel.invoke()
            }
        }

        if (confirmTxt.isNotEmpty()) {
            val confirmTv = findViewById<TextView>(R.id.confirmTv)
            confirmTv.text = confirmTxt
            confirmTv.setNonDoubleClickListener {
                dismiss()
                onConfirm.invoke()
            }
        }

    }

    // Returns this without showing when the context is null or a finishing Activity, so callers
    // always get the instance back.
    override fun show(): BasePopupView {
        if (context == null) {
            return this
        }
        if (context is Activity) {
            if ((context as Activity).isFinishing) {
                return this
            }
        }
        return super.show()
    }

    override fun dismiss() {
        // The callback runs before the checks, so it fires even when super.dismiss is skipped for
        // a null context or a finishing Activity.
        onDismissDialog.invoke()
        if (context == null) {
            return
        }
        if (context is Activity) {
            if ((context as Activity).isFinishing) {
                return
            }
        }
        super.dismiss()
    }



}
