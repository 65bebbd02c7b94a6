/*
 * Shows a static centered explanation popup whose only interaction is a close button that
 * dismisses it.
 */
package com.garrovia.chat.common.dialog

import af.b_2
import android.content.Context
import android.view.View
import databinding.DialogIntimacyExplainBinding
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener

class IntimacyExplainDialog(context: Context) : CenterPopupView(context) {
    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogIntimacyExplainBinding

    companion object {
        fun show(context: Context) {
            val dialog = IntimacyExplainDialog(context)
            b_2.b_3(context)
                .M(false)
                .r(dialog).J()
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogIntimacyExplainBinding.bind(popupImplView)
        binding.closeButton.setNonDoubleClickListener(onClick = this::onCloseClick)

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId() = R.layout.dialog_intimacy_explain
}
