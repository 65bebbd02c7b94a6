/*
 * Centered loading popup that shows either a plain indicator area or a message line, with an
 * optional report drawable above the message. show2 constructs the dialog from its msg and
 * isReport arguments and returns the BasePopupView that the b_2 chain produces.
 */
package com.garrovia.chat.common.dialog

import af.b_2
import android.content.Context
import android.view.View
import databinding.LayoutLoadingBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R

class LoadingDialog(
    context: Context,
    val msg: String? = null,
    val isReport: Boolean = false,
) : CenterPopupView(context) {

    /**
     * Non-null only between onCreate and onDestroy. Reading binding outside that window throws
     * NullPointerException through the !! in its getter.
     */
    private var _binding: LayoutLoadingBinding? = null

    val binding: LayoutLoadingBinding
        get() = _binding!!

    override fun onCreate() {
        super.onCreate()
        _binding = LayoutLoadingBinding.bind(popupImplView)
        // A null msg shows viewTop and hides tvMsg, while any non-null msg hides viewTop and shows
        // the text view instead.
        if (msg == null) {
            binding.viewTop.visibility = View.VISIBLE
            binding.tvMsg.visibility = View.GONE
        } else {
            binding.viewTop.visibility = View.GONE
            binding.tvMsg.visibility = View.VISIBLE
            binding.tvMsg.text = msg
            // isReport only has an effect when msg is non-null. The drawable goes in the top slot,
            // so it sits above the text.
            if (isReport) {
                binding.tvMsg.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.report_loading,
                    0,
                    0
                )
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the backing field drops the view references once the popup is destroyed, after
        // which the binding getter must not be called.
        _binding = null
    }


    override fun getImplLayoutId() = R.layout.layout_loading

    companion object {
        fun show2(context: Context, msg: String? = null, isReport: Boolean = false): BasePopupView {
            return b_2.b_3(context)
                .R(false)
                .Y(true)
                .M(false).L(true)
                .r(
                    LoadingDialog(
                        context, msg, isReport
                    )
                )
                .J()
        }

        /** show2 under the name some callers use. */
        fun show(context: Context, msg: String? = null, isReport: Boolean = false): BasePopupView = show2(context, msg, isReport)
    }
}
