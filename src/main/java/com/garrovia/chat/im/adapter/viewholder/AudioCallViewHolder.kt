/*
 * Shows custom messages of type 6 as a call-status bubble. The bubble text depends on the subtype.
 * A video icon sits after the text for the user's own messages and before it for others. Subtypes
 * 3 to 5 may show the inherited unread dot through updateCallLayout. The dot appears only for
 * incoming messages whose customInt is still 0. A click writes readFlag into customInt, hides the
 * dot and forwards the click to actionListener.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garrovia.chat.common.extension.setBubbleTextColor
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.TimeUtils
import com.garrovia.chat.im.R

@Suppress("unused")
class AudioCallViewHolder(view: View) : MessageViewHolder(view) {

    /**
     * customInt is 1 after the bubble has been clicked; customIntValue, 0, is the only value
     * updateCallLayout treats as unread.
     */
    private val readFlag = 1
    private var customIntValue: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.item_p2p_message_content_custom_audio_call
    }

    override fun findViews() {
        textView = contentView?.findViewById(R.id.tv_custom_body)
    }

    var textView: TextView? = null

    @SuppressLint("ResourceAsColor")
    override fun bindMessageContent(item: ImMessageInfo?, position: Int) {

        if (item == null) return
        val bean = item.customBean ?: return
        // Any other type returns before textView is touched, so a recycled holder keeps the text
        // from its previous bind.
        if (bean.type != 6) return

        textView?.setBubbleTextColor(item)
        renderCallStatus(item, bean, position)
    }

    private fun renderCallStatus(item: ImMessageInfo?, bean: CustomBean, position: Int) {
        // The dot is hidden first, so subtypes 1, 2 and unknown ones, which never call
        // updateCallLayout, cannot keep a stale dot.
        audioUnreadView?.visibility = View.GONE

        val text = when (bean.subtype) {
            2 -> {
                val durationText = "通话时长 " + TimeUtils.formatDuration(bean.duration.toInt())
                // Both branches format the same duration; a nonzero hangupType only changes the
                // prefix.
                if (bean.hangupType != 0) "异常中断 " + TimeUtils.formatDuration(bean.duration.toInt()) else durationText
            }

            3 -> {
                val rejectText =
                    if (bean.operatorId == UserManager.instanceLazy.userInfo?.uid) "已拒绝" else "对方已拒绝"
                updateCallLayout(item)
                rejectText
            }

            4 -> {
                val cancelText =
                    if (bean.operatorId == UserManager.instanceLazy.userInfo?.uid) "已取消" else "对方已取消"
                updateCallLayout(item)
                cancelText
            }

            5 -> {
                // Unlike subtypes 3 and 4, subtype 5 picks its text from timMessage.isSelf; a null
                // timMessage counts as not self.
                val noResponseText = if (item?.timMessage?.isSelf == true)
                    "对方无应答" else "对方已取消"
                updateCallLayout(item)
                noResponseText
            }

            1 -> "视频通话"
            else -> ""
        }

        // The white icon is used only for the user's own messages when hasNoRightBubble returns
        // true.
        val typeIconId = if (item?.isSelf == true) {
            if (hasNoRightBubble(item)) {
                R.mipmap.ic_im_type_video_white
            } else {
                R.mipmap.ic_im_type_video
            }
        } else {
            R.mipmap.ic_im_type_video
        }
        if (item?.isSelf == true) {
            textView?.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, typeIconId, 0
            )
        } else {
            textView?.setCompoundDrawablesWithIntrinsicBounds(
                typeIconId, 0, 0, 0
            )
        }


        textView?.text = text
        textView?.compoundDrawablePadding = DisplayUtil.dpToPx(4f)
        // The listener is set again on every bind, so it captures the current item and position.
        contentFrame?.setNonDoubleClickListener {
            item?.setCustomInt(readFlag)
            audioUnreadView?.visibility = View.GONE
            actionListener?.onBubbleClick(it, position, item)
        }
    }

    private fun updateCallLayout(item: ImMessageInfo?) {
        // The dot stays hidden unless item is non-null, customInt is still 0 and timMessage.isSelf
        // is exactly false; a null timMessage hides it.
        if (item == null || item.customInt != customIntValue || item.timMessage?.isSelf != false) {
            audioUnreadView?.visibility = View.GONE
            return
        }
        // The cast requires audioUnreadView to sit in a LinearLayout.
        val layoutParams = audioUnreadView?.layoutParams as LinearLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        audioUnreadView?.visibility = View.VISIBLE
        audioUnreadView?.layoutParams = layoutParams
    }
}
