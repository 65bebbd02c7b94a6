/*
 * Lays out a message as a bubble next to the left or right avatar, depending on whether the
 * current user sent it. bind2 first runs the base timestamp logic. It then sets the avatars, picks
 * the bubble background, moves the content frame to the matching side and syncs the report
 * checkbox, and only then calls bindContent for the subclass's views. Selection state lives in
 * ReportIMManager and is toggled by row clicks.
 */
package app.chat.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import app.image.glide.GlideUtils
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.manager.ReportIMManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.view.PortraitView
import com.garrovia.chat.im.R

/**
 * 带着气泡的消息 vh
 */
abstract class BubbleMessageHolder(view: View) : TimedMessageHolder(view) {
    var leftPortrait: PortraitView? = null
    var rightPortrait: PortraitView? = null
    var contentLayout: LinearLayout? = null
    var checkView: CheckedTextView? = null

    init {
        containerView = view
        leftPortrait = view.findViewById(R.id.iv_item_portrait_left)
        rightPortrait = view.findViewById(R.id.iv_item_portrait_right)
        contentLayout = view.findViewById(R.id.ll_msg_content)
        checkView = view.findViewById(R.id.ctv_check)
    }

    @SuppressLint("SetTextI18n")
    override fun bind2(msg: ImMessageInfo?, position: Int) {
        super.bind2(msg, position)
        if (msg == null) {
            return
        }
        if (msg.isSelf) {
            leftPortrait?.visibility = View.GONE
            rightPortrait?.visibility = View.VISIBLE
        } else {
            leftPortrait?.visibility = View.VISIBLE
            rightPortrait?.visibility = View.GONE
        }

        val cloudCustomBean = msg.cloudCustomBean
        val avatarFrame = cloudCustomBean?.senderDecoration?.avatarFrame
        val leftFrame = avatarFrame
        val rightFrame = avatarFrame
        val leftBubble = cloudCustomBean?.senderDecoration?.leftBubble
        val rightBubble = cloudCustomBean?.senderDecoration?.rightBubble


        // The left avatar uses the message's face URL, and the right one always uses the logged-in
        // user's avatar. Each is set only when its URL is non-null.
        msg.faceUrl?.let {
            leftPortrait?.setData(it, leftFrame)
        }
        UserManager.getInstanceLazy().getUserInfo()?.avatar?.let {
            rightPortrait?.setData(it, rightFrame)
        }

        // A bubble resource of 0 clears the frame background. Otherwise the sender decoration's
        // nine-patch for the message's side is loaded, with the default drawable passed along. If
        // that side's decoration is empty, the default drawable is set.
        val bubbleRes = getBubbleRes(msg.isSelf)
        if (bubbleRes == 0) {
            contentFrame?.setBackgroundResource(bubbleRes)
        } else {
            if (leftBubble.isNullOrEmpty() && rightBubble.isNullOrEmpty()) {
                // 没有气泡就用默认的
                contentFrame?.setBackgroundResource(bubbleRes)
            } else {
                if (msg.isSelf) {
                    if (!rightBubble.isNullOrEmpty()) {
                        contentFrame?.let { it -> GlideUtils.loadNinePatch(it, rightBubble, bubbleRes) }
                    } else {
                        contentFrame?.setBackgroundResource(bubbleRes)
                    }
                } else {
                    if (!leftBubble.isNullOrEmpty()) {
                        contentFrame?.let { it -> GlideUtils.loadNinePatch(it, leftBubble, bubbleRes) }
                    } else {
                        contentFrame?.setBackgroundResource(bubbleRes)
                    }
                }
            }
        }

        if (msg.isSelf) {
            // The frame must be removed first because a view can have only one parent. Appending
            // it places it after the row's other children, while index 0 below puts it first.
            contentLayout?.removeView(contentFrame)
            contentLayout?.addView(contentFrame)
            (contentLayout?.layoutParams as RelativeLayout.LayoutParams).let {
                it.removeRule(RelativeLayout.ALIGN_PARENT_START)
                it.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                it.setMargins(0, 0, numberDpToPx(64), 0)
                contentLayout?.layoutParams = it
            }
        } else {
            contentLayout?.removeView(contentFrame)
            contentLayout?.addView(contentFrame, 0)
            (contentLayout?.layoutParams as RelativeLayout.LayoutParams).let {
                it.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                it.addRule(RelativeLayout.ALIGN_PARENT_START)
                it.setMargins(numberDpToPx(92), 0, 0, 0)
                contentLayout?.layoutParams = it
            }
        }

        // The checkbox shows whether ReportIMManager already holds this message id.
        checkView?.isChecked = ReportIMManager.getInstance().containsMsg(msg.id)
        bindContent(msg, position)

        // The listener is replaced on every bind, so it captures the current msg and position.
        this.itemView.setOnClickListener {
            onSelectClick(
                msg, this, position, it
            )
        }
    }

    companion object {
        /**
         * Does nothing while the manager is adding all messages. Otherwise it flips msg.checked
         * against current membership, shows the new value on the checkbox and passes the click to
         * the callback's onMessageLongClick.
         */
        fun onSelectClick(msg: ImMessageInfo, vh: BubbleMessageHolder, position: Int, v: View) {
            if (ReportIMManager.getInstance().addingAll) {
                return
            }
            msg.checked = !ReportIMManager.getInstance().containsMsg(msg.id)
            vh.checkView?.isChecked = msg.checked
            vh.callback?.onMessageLongClick(v, position, msg)
        }
    }

    @DrawableRes
    open fun getBubbleRes(mine: Boolean) = if (mine) R.drawable.shape_chat_bubble_myself else R.drawable.shape_chat_bubble_other

    open fun getSideMargin() = numberDpToPx(56)

    abstract fun bindContent(msg: ImMessageInfo?, position: Int)

    /**
     * Returns true for a null message or for a missing or empty right-bubble decoration.
     */
    fun isRightBubbleEmpty(msg: ImMessageInfo?): Boolean {
        return msg == null || msg.cloudCustomBean?.senderDecoration?.rightBubble.isNullOrEmpty()
    }
}
