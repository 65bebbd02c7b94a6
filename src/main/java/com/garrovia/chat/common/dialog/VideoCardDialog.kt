/*
 * Centered popup that lists up to three video card entries, each with a title, a description and a
 * status. show turns off dismissal by tapping outside, so the close button is the way the user
 * closes it. A null or empty response dismisses the popup as soon as it is created. Every
 * dismissal runs onDialogDismiss.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import af.PopupBuilder
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.VideoCardBean
import com.garrovia.chat.common.net.entity.VideoCardResponse
import app.binding3.DialogVideoCardBinding

class VideoCardDialog(
    context: Context,
    val bean: VideoCardResponse?,
    val onDialogDismiss: () -> Unit = {}
) : CenterPopupView(context) {

    // Set in onCreate before bindRows reads it, so no row code may run earlier.
    private lateinit var binding: DialogVideoCardBinding

    companion object {
        fun show(context: Context, bean: VideoCardResponse?, onDialogDismiss: () -> Unit = {}) {
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(VideoCardDialog(context, bean, onDialogDismiss))
                .show()
        }
    }

    override fun getImplLayoutId(): Int =
        R.layout.dialog_video_card

    override fun onCreate() {
        super.onCreate()
        binding = DialogVideoCardBinding.bind(popupImplView)
        // Dismissing here does not return: bindRows still runs below and wires the close button.
        if (bean == null) {
            dismiss()
        } else if (bean.list.isNullOrEmpty()) {
            dismiss()
        }
        bindRows()
    }

    override fun onDismiss() {
        // The callback runs before the base dismissal handling, for every way the popup closes.
        onDialogDismiss.invoke()
        super.onDismiss()
    }

    private fun bindRows() {
        // With a null bean nothing is bound, and the layout keeps its default row text.
        bean?.let {
            it.list?.forEachIndexed { index, card ->
                when (index) {
                    0 -> bindRow(
                        binding.tvItemTitle1,
                        binding.tvItemContent1,
                        binding.tvStatus1,
                        card
                    )

                    1 -> bindRow(
                        binding.tvItemTitle2,
                        binding.tvItemContent2,
                        binding.tvStatus2,
                        card
                    )

                    2 -> bindRow(
                        binding.tvItemTitle3,
                        binding.tvItemContent3,
                        binding.tvStatus3,
                        card
                    )
                }
            }
        }
        binding.btnClose.setNonDoubleClickListener { onCloseClick(it) }
    }

    private fun bindRow(
        titleView: TextView,
        contentView: TextView,
        statusView: TextView,
        bean: VideoCardBean
    ) {
        titleView.text = bean.title
        contentView.text = bean.desc
        statusView.text = bean.status
        // Unavailable cards are shown with their status at half opacity, and available ones stay
        // fully opaque.
        statusView.alpha = if (bean.available) 1f else 0.5f
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
