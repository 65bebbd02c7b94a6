/*
 * Bottom sheet that explains the video requirements and lets the user either cancel or pick a
 * video. The static show builds the popup around a callback, and onCreate binds the inflated
 * layout. Choosing to pick runs the caller's callback and then closes the sheet.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import af.PopupBuilder
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getColor
import com.garrovia.chat.common.extension.setColorKeywords
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import app.binding3.DialogUploadVideoBinding

class UploadVideoDialog(
    context: Context,
    val doPickVideo: () -> Unit
) : BottomPopupView(context) {

    companion object {
        fun show(context: Context, doPickVideo: () -> Unit) {
            PopupBuilder.Builder(context)
                .asCustom(UploadVideoDialog(context, doPickVideo))
                .show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_upload_video

    override fun onCreate() {
        super.onCreate()
        val binding = DialogUploadVideoBinding.bind(popupImplView)
        // Passes the tip text, a color and the substrings "5-15" and "宽高比1:1" to setColorKeywords,
        // so those keywords can be styled apart from the rest.
        binding.tipsTv.setColorKeywords(
            "温馨提示：视频时长需要在5-15秒，视频宽高比1:1展示效果最佳！",
            getColor(context, R.color.color_333333),
            false,
            "5-15",
            "宽高比1:1"
        )
        binding.btnCancel.setOnClickListener(::onCancelClick)
        // Only the pick button is guarded against double clicks, so the callback is not started
        // twice.
        binding.btnPickVideo.setNonDoubleClickListener { onPickVideoClick(it) }
    }

    private fun onPickVideoClick(view: View) {
        // The callback runs before dismiss, while the popup is still attached.
        doPickVideo.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

}
