/*
 * Shows a popup with a server-supplied title and message, then sends the user onward depending on
 * the info type. The static show method first checks the current activity and the stack. It
 * returns silently when a listed screen is in front, when an editing or picture-selection screen
 * is anywhere in the stack, or when the user is restricted or teen-restricted; only after these
 * checks is the dialog built on the current activity. Type 1 offers a chat button that opens home,
 * and any other type offers buttons for common words and profile editing; each button dismisses
 * the popup first and navigates from the dismissWith callback.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.LoveConnectLimitBean
import com.garrovia.chat.common.page.PageRouter
import databinding.DialogLoveConnectLimitBinding
import popup.PopupBuilder

/**
 * 爱心受限弹窗
 */
class DialogLoveConnectLimit(
    context: Context,
    val info: LoveConnectLimitBean
) : CenterPopupView(context) {

    /**
     * Assigned in onCreate and null until the popup view has been created.
     */
    private var binding: DialogLoveConnectLimitBinding? = null

    companion object {
        fun show(info: LoveConnectLimitBean) {
            // These seven screens are compared by simple class name, and only the activity
            // currently on top is checked against them.
            ActivityStackManager.getInstance().getCurrentActivity()?.let {
                if (it.javaClass.simpleName == "P2PMessageActivity") {
                    return
                }
                if (it.javaClass.simpleName == "TopupNewActivity") {
                    return
                }
                if (it.javaClass.simpleName == "CertificationActivity") {
                    return
                }
                if (it.javaClass.simpleName == "AuthorizationAgreeActivity") {
                    return
                }
                if (it.javaClass.simpleName == "AuthorizationResultActivity") {
                    return
                }
                if (it.javaClass.simpleName == "LifePostActivity") {
                    return
                }
                if (it.javaClass.simpleName == "SettingsFaceunityActivity") {
                    return
                }
            }
            // Unlike the checks above, these search the whole stack, so the popup is suppressed
            // even when these screens sit underneath.
            if (ActivityStackManager.getInstance()
                    .getActivityBySimpleName("EditUserActivity") != null) {
                return
            }
            if (ActivityStackManager.getInstance()
                    .getActivityBySimpleName("PictureSelectorActivity") != null) {
                return
            }
            if (UserManager.getInstance().isRestricted) {
                return
            }
            if (UserManager.getInstance().isTeenRestricted) {
                return
            }
            // The current activity is looked up again so the popup attaches to it; if there is
            // none, nothing is shown.
            ActivityStackManager.getInstance().getCurrentActivity()?.let {
                PopupBuilder.Builder(it)
                    .asCustom(DialogLoveConnectLimit(it, info))
                    .show()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogLoveConnectLimitBinding.bind(popupImplView).apply {
            tvTitle.text = info.title
            tvContent.text = info.content
            // Exactly one button group is visible: for type 1 only tvGoChat, and for any other
            // value (for example 0 or 2) tvSetWord and tvEdit.
            tvGoChat.visibility = if (info.type == 1) VISIBLE else GONE
            tvSetWord.visibility = if (info.type == 1) GONE else VISIBLE
            tvEdit.visibility = if (info.type == 1) GONE else VISIBLE
            tvGoChat.setNonDoubleClickListener { onChatClick(it) }
            tvSetWord.setNonDoubleClickListener { onSetWordClick(it) }
            tvEdit.setNonDoubleClickListener { onEditClick(it) }
        }
    }

    private fun onChatClick(view: View) {
        // Navigation runs after the dismiss completes, so the popup is gone before the next screen
        // opens; the other two buttons follow the same order.
        dismissWith {
            openHome()
        }
    }

    private fun openHome() {
        RouterManager.toHome()
    }

    private fun onSetWordClick(view: View) {
        dismissWith {
            openCommonWords()
        }
    }

    private fun openCommonWords() {
        PageRouter.navigate("/add/commonWords")
    }

    private fun onEditClick(view: View) {
        dismissWith {
            openUserEdit()
        }
    }

    private fun openUserEdit() {
        PageRouter.navigate("/user/edit")
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_love_limit
}
