/*
 * Centered popup shown after a pairing, displaying two avatar images with send and close buttons.
 * The show method registers the caller's onDismiss through a dismiss listener. It also disables
 * outside-touch and back-press dismissal, so these buttons are the dialog's own ways to close. The
 * view binding lives in a nullable field that is set in onCreate and cleared in onDestroy.
 */
package com.garrovia.chat.home.ui.detail

import af.Popup.PopupBuilder
import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.home.R
import ef.SimplePopupCallback
import databinding.PairSuccessBinding

@SuppressLint("ViewConstructor")
open class PairSuccessDialog(
    context: Context,
    private val leftHead: String,
    private val rightHead: String,
    private val onSendAction: () -> Unit,
) : CenterPopupView(context) {

    companion object {
        fun show(
            context: Context,
            leftHead: String,
            rightHead: String,
            onSendAction: () -> Unit,
            onDismiss: () -> Unit,
        ) {
            PopupBuilder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(object : SimplePopupCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        onDismiss.invoke()
                    }
                })
                .asCustom(PairSuccessDialog(context, leftHead, rightHead, onSendAction))
                .show()
        }
    }

    private var bindingInstance: PairSuccessBinding? = null
    /**
     * Throws if read before onCreate sets the binding or after onDestroy clears it.
     */
    val binding: PairSuccessBinding get() = bindingInstance!!

    override fun onCreate() {
        super.onCreate()
        bindingInstance = PairSuccessBinding.bind(this.popupImplView)
        binding.ivLeftHead.loadImageDefaults(leftHead)
        binding.ivRightHead.loadImageDefaults(rightHead)
        binding.btnSendMsg.setNonDoubleClickListener {
            // onSendAction runs before dismiss, so the caller acts while the popup is still
            // showing. The onDismiss callback follows.
            onSendAction()
            dismiss()
        }
        binding.tvGoOn.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field drops the view references once the popup is destroyed.
        bindingInstance = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_pair_success
    }
}
