/*
 * An attached XPopup bubble next to a tapped view offers a copy action and a second action. The
 * second action depends on whether uid is the current user. The caller receives a single integer
 * code and the bubble closes itself after either choice. show builds the popup with a shadowed,
 * blurred, unanimated background and destroys it on dismiss, so each call creates a new instance.
 */
package com.garrovia.chat.feed.dialog

import af.PopupBuilder
import android.content.Context
import android.view.View
import feed.binding.ActionBubbleBinding
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.garrovia.chat.common.base.navigationBarColor
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.feed.R

class ActionBubbleDialog(
    context: Context,
    val uid: String,
    val action: (Int) -> Unit,
) : AttachPopupView(context) {

    /**
     * Null until onCreate binds the inflated popupImplView, and every use is guarded by let.
     */
    private var binding: ActionBubbleBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_action_bubble
    }

    override fun onCreate() {
        super.onCreate()
        binding = ActionBubbleBinding.bind(popupImplView)
        binding?.let { binding ->
            val isSelf = uid == UserManager.getInstanceLazy().uid
            binding.tvReport.text = if (isSelf) "删除" else "举报"
            binding.tvCopy.setOnClickListener {
                action.invoke(0)
                dismiss()
            }
            binding.tvReport.setOnClickListener {
                // Codes passed to action: 0 for copy, 1 for the second button on one's own item, 2
                // for it on someone else's.
                action.invoke(if (isSelf) 1 else 2)
                dismiss()
            }
        }
    }

    /**
     * True places the bubble above the anchor view.
     */
    override fun isShowUpToTarget(): Boolean {
        return true
    }

    companion object {
        fun show(context: Context, view: View, uid: String, action: (Int) -> Unit) {
            PopupBuilder.Builder(context)
                .atView(view)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .hasBlurBg(true)
                .navigationBarColor(navigationBarColor())
                .popupAnimation(PopupAnimation.NoAnimation)
                .isDarkTheme(false)
                .asCustom(
                    ActionBubbleDialog(context, uid, action)
                )
                .show()
        }
    }

}
