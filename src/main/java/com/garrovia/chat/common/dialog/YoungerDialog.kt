/*
 * Centered popup that offers a way into teenager mode. Tapping outside, the close button or the
 * later button dismisses it. The teenager button opens the "/mine/teenagerMode" route first and
 * then dismisses.
 */
package com.garrovia.chat.common.dialog

import popup.PopupBuilder
import android.content.Context
import databinding.DialogYoungerBinding
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.DisplayUtil

class YoungerDialog(context: Context) : CenterPopupView(context) {

    companion object {

        fun show(context: Context) {
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(true)
                .asCustom(YoungerDialog(context)).show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The container width is 72% of the screen width, truncated to an int. For a 1080px
        // screen, 1080 × 0.72 = 777.6, which becomes 777px.
        val binding = DialogYoungerBinding.bind(popupImplView)
        binding.teenagerButton.setNonDoubleClickListener {
            // Navigation comes before dismiss, so the route opens even though the popup closes
            // right after.
            PageRouter.navigate("/mine/teenagerMode")
            dismiss()
        }
        binding.dialogContainer.layoutParams.width =
            (DisplayUtil.getScreenWidth(context) * 0.72f).toInt()
        binding.closeButton.setNonDoubleClickListener {
            dismiss()
        }
        binding.laterButton.setNonDoubleClickListener {
            dismiss()
        }
    }

    override fun getPopupWidth(): Int {
        return getScreenWidth(context)
    }



    override fun getImplLayoutId(): Int {
        return R.layout.dialog_younger
    }


}
