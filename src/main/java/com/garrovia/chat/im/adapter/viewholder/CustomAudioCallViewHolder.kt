/*
 * Draws call record messages whose custom bean has type 3. The label comes from the bean's
 * subtype: started, ended with a duration, rejected, cancelled, or missed. For rejected and
 * cancelled calls, the text depends on whether the operator is the current user. An incoming
 * missed call can show an unread dot until its bubble is clicked. The click marks the message
 * through its customInt field and forwards the event to the action listener.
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

class CustomAudioCallViewHolder(view: View) : MessageViewHolder(view) {

    var bodyTextView: TextView? = null
    /**
     * Written into message.customInt on click, so the unread check below fails on later binds.
     */
    private val clickMarker = 1
    /**
     * Nothing in this class assigns it, so it stays 0 and is compared against message.customInt.
     */
    private var callId = 0

    @SuppressLint("ResourceAsColor")
    override fun bindMessageContent(message: ImMessageInfo?, position: Int) {

        if (message == null) {
            return
        }

        val customBean = message.customBean ?: return
        when (customBean.type) {
            3 -> {
                bodyTextView?.let { it.setBubbleTextColor(message) }
                bindCallState(message, customBean, position)
            }
        }
    }

    private fun bindCallState(message: ImMessageInfo?, bean: CustomBean, position: Int) {
        // The dot is hidden first on every bind, so a recycled row never keeps it. Only an
        // incoming subtype 5 can turn it back on.
        audioUnreadView?.visibility = View.GONE

        var text = ""

        when (bean.subtype) {
            1 -> {
                text = "语音通话"
            }
            2 -> {
                // 通话结束
                text = "通话时长 ${TimeUtils.formatDuration(bean.duration.toInt())}"
            }
            3 -> {
                // 已拒接
                val uid = bean.operatorId
                val info = UserManager.getInstanceLazy().userInfo
                text = if (uid == info?.uid) {
                    "已拒绝"
                } else {
                    "对方已拒绝"
                }
            }
            4 -> {
                // 已取消
                val uid = bean.operatorId
                val info = UserManager.getInstanceLazy().userInfo
                text = if (uid == info?.uid) {
                    "已取消"
                } else {
                    "对方已取消"
                }
            }
            5 -> {
                text = "未接来电"
                // 未连接
                val isSelf = message?.timMessage?.isSelf == true
                if (isSelf) {
                    text = "对方无应答"
                } else {
                    val callId = message?.customInt
                    // An unclicked message whose customInt is 0 matches and shows the dot. After a
                    // click sets it to 1, it no longer matches and the dot stays hidden. A null
                    // message also fails the match.
                    if (callId == this.callId) {
                        val params = audioUnreadView?.layoutParams as LinearLayout.LayoutParams
                        params.gravity = Gravity.CENTER_VERTICAL
                        audioUnreadView?.visibility = View.VISIBLE
                        audioUnreadView?.layoutParams = params
                    } else {
                        audioUnreadView?.visibility = View.GONE
                    }
                }
            }
        }

        // For your own messages the icon goes on the right, in white when hasNoRightBubble is
        // true. For the other party's messages it goes on the left.
        if (message?.isSelf == true) {
            val hasNoRightBubble = hasNoRightBubble(message)
            val resource = if (hasNoRightBubble) {
                R.mipmap.ic_im_type_audio_white
            } else {
                R.mipmap.ic_im_type_audio
            }
            bodyTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, resource, 0)
        } else {
            bodyTextView?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_im_type_audio, 0, 0, 0)
        }
        bodyTextView?.text = text
        bodyTextView?.compoundDrawablePadding = DisplayUtil.dpToPx(4f)
        // The click hides the dot immediately and marks the message, so a rebind does not bring
        // the dot back.
        contentFrame?.setNonDoubleClickListener {
            message?.setCustomInt(clickMarker)
            audioUnreadView?.visibility = View.GONE
            actionListener?.onStatusClick(it, position, message)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_p2p_message_content_custom_audio_call
    }

    override fun findViews() {
        bodyTextView = contentView?.findViewById(R.id.tv_custom_body)
    }
}
