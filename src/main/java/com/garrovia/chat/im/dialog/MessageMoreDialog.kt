/*
 * Bottom sheet of actions on a chat partner: block or unblock, report, view profile, set a remark,
 * pin or unpin the conversation, or cancel. onCreate binds the layout and sends every row's click
 * to this view's single onClick. It also labels the block and pin rows from the current chat
 * config and conversation. onClick then dispatches on the clicked view's id; blocking and pinning
 * are left to the caller's onBlack and onPin, while the report page, profile page and remark
 * editor are opened here.
 */
package com.garrovia.chat.im.dialog

import android.content.Context
import android.view.View
import com.garrovia.chat.common.base.BaseBottomPopupView
import com.garrovia.chat.common.dialog.SetRemarkDialog
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.im.R
import app.binding2.MessageMoreBinding

class MessageMoreDialog(
    context: Context,
    val targetUid: String,
    val remark: String?,
    val conversation: ImRecentConversation?,
    val onBlack: () -> Unit,
    val onPin: () -> Unit,
) : BaseBottomPopupView(context), View.OnClickListener {

    /**
     * Null until onCreate binds the inflated popup view, so every later access goes through a safe
     * call.
     */
    private var binding: MessageMoreBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = MessageMoreBinding.bind(popupImplView).apply {
            tvBlack.setOnClickListener(this@MessageMoreDialog)
            tvReport.setOnClickListener(this@MessageMoreDialog)
            tvCancel.setOnClickListener(this@MessageMoreDialog)
            tvSeePerson.setOnClickListener(this@MessageMoreDialog)
            tvRemark.setOnClickListener(this@MessageMoreDialog)
            tvPin.setOnClickListener(this@MessageMoreDialog)
        }

        val chatConfig = UserManager.instanceLazy.getChatConfig()
        // Only a value of exactly 1 counts as blocked; a null config or any other value shows the
        // add-to-blacklist label.
        val isBlocked = chatConfig?.meBlackTargetUser == 1
        if (isBlocked) {
            binding?.tvBlack?.text = context.getString(R.string.black_list_remove)
        } else {
            binding?.tvBlack?.text = context.getString(R.string.black_list_add)
        }
        conversation?.let {
            binding?.tvPin?.text = if (it.isPinned) {
                context.getString(R.string.no_pin)
            } else {
                context.getString(R.string.pin)
            }
        }

        // Without a conversation there is nothing to pin, so the row is hidden and its label is
        // left as laid out.
        if (conversation == null) {
            binding?.tvPin?.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.tvBlack -> {
                // Dismiss sits inside the gated block, so the sheet closes only when the block
                // actually runs; the same holds for report and pin.
                UserManager.instanceLazy.runIfNotRestricted {
                    onBlack()
                    dismiss()
                }
            }
            R.id.tvReport -> {
                UserManager.instanceLazy.runIfNotRestricted {
                    PageRouter.navigate("/common/report", targetUid)
                    dismiss()
                }
            }
            R.id.tvCancel -> {
                dismiss()
            }
            R.id.tvSeePerson -> {
                PageRouter.navigate("/home/userDetail", targetUid)
                dismiss()
            }

            R.id.tvRemark -> {
                SetRemarkDialog.show(context, targetUid, remark)
                dismiss()
            }

            R.id.tvPin -> {
                UserManager.instanceLazy.runIfNotRestricted {
                    onPin()
                    dismiss()
                }
            }
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_p2p_more
    }
}
