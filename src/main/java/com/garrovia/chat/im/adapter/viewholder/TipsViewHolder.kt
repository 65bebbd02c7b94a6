/*
 * Renders system tip rows in the chat list: revoked-message notices, and server-sent tips built
 * from a CustomBean, each followed by a timestamp row. bindMessage chooses the path from the
 * message status and showMessage. bindTipContent builds the styled text in one of two ways:
 * per-phrase router links, or a single inline url tag. handleRouterClick sends a tapped router
 * string to an event bus, the report manager, the item listener or the general router. Both paths
 * end in updateTimeVisibility, which reads the previous message from the adapter to decide whether
 * to show the time.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ReportManager
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.SystemNotificationBean
import com.garrovia.chat.common.util.TimeUtils
import com.garrovia.chat.common.view.LinkClickableSpan
import com.garrovia.chat.im.R

class TipsViewHolder(view: View) : BaseContentViewHolder(view) {

    /**
     * Filled by findViews from the inflated content view, and every use goes through safe calls.
     */
    var tvChatTip: TextView? = null
    var tvTime: TextView? = null

    override fun getLayoutId(): Int =
        R.layout.item_p2p_message_content_tips

    override fun findViews() {
        tvChatTip = contentView?.findViewById(R.id.tv_chat_tip)
        tvTime = contentView?.findViewById(R.id.tv_time)
    }

    override fun bindMessage(info: ImMessageInfo?, adapterPosition: Int) {
        super.bindMessage(info, adapterPosition)
        if (info == null) {
            return
        }

        // 531: revoked message
        if (info.status == 531) {
            // Overwrites the message's extra with the localized revoke text, so the model itself
            // is changed before it is displayed.
            info.extra = if(info.isSelf) BaseApplication.getContext().getString(R.string.revoke_tips_you) else BaseApplication.getContext().getString(R.string.revoke_tips_other)//撤回了一条消息
            // A recycled holder may still carry an icon and a router click from an earlier tip,
            // and both are cleared here.
            tvChatTip?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tvChatTip?.text = info.extra.toString()
            tvChatTip?.setOnClickListener {
            }
            updateTimeVisibility(info)
        }else{
            val bean = info.customBean ?: return

            // showMessage 3 exits before any text or time is set.
            if (bean.showMessage == 3) {
                return
            }
            // Values outside 0 to 2 bind nothing, and neither do cases 1 and 2 when the side does
            // not match.
            when (bean.showMessage) {
                0 -> bindTipContent(info, bean)//同时显示
                1 -> if (info.isSelf) bindTipContent(info, bean) //只显示关于自己的通知
                2 -> if (!info.isSelf) bindTipContent(info, bean)//只显示关于与自己无关的通知
            }
        }
    }

    private fun updateTimeVisibility(message: ImMessageInfo?) {
        if (message == null) {
            return
        }
        // Rows at positions 0 and 1 always show the time. Later rows compare with the previous
        // adapter message and show the time only when the gap is at least 2 * 60 msgTime units:
        // 150 apart shows it, 90 apart hides it. A null previous message leaves visibility as it
        // was.
        if (position > 1) {
            val lastMessage = adapter?.getMessage(position - 1)
            if (lastMessage != null) {
                if ((message.msgTime - lastMessage.msgTime) >= 2 * 60) {
                    tvTime?.visibility = View.VISIBLE
                    tvTime?.text = TimeUtils.formatMsgTime(message.msgTime)
                } else {
                    tvTime?.visibility = View.GONE
                }
            }
        } else {
            tvTime?.visibility = View.VISIBLE
            tvTime?.text = TimeUtils.formatMsgTime(message.msgTime)
        }
    }

    private fun bindTipContent(message: ImMessageInfo?, bean: CustomBean?) {
        if (bean == null) {
            return
        }
        val context = bean
        val title = bean.title
        // With routeType 1, each router entry links the first occurrence of its text inside the
        // title. Entries with null text, or text absent from the title, are skipped.
        if (bean.routeType == 1) {
            val spannableString = SpannableStringBuilder(title)

            bean.routers?.forEachIndexed { _, easyBean ->
                easyBean as SystemNotificationBean
                val text = easyBean.text
                val router = easyBean.router
                if (text != null && title.contains(text)) {
                    val index = title.indexOf(text)
                    val linkSpan = LinkClickableSpan(router)
                    spannableString.setSpan(
                        linkSpan,
                        index,
                        index + text.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // LinkMovementMethod is what lets taps reach the LinkClickableSpan instances; without
            // it the spans only render.
            tvChatTip?.movementMethod = LinkMovementMethod.getInstance()
            tvChatTip?.text = spannableString
            tvChatTip?.setOnClickListener {
            }
        } else {
            // Any exception from the span ranges is swallowed by runCatching, and
            // updateTimeVisibility still runs afterwards.
            runCatching {
                if (title.contains("<url value=")) {
                    val start = title.indexOf("<url value=")
                    // Replacing the 11-character "<url value=" with one space moves later text 10
                    // characters left, so end is shifted to match. Example: "Tap <url
                    // value=hereurl> now" gives start 4, "url>" at 19 and end 9. messageTxt
                    // becomes "Tap  here  now", and range 4 to 9 covers the space plus "here".
                    val end = title.indexOf("url>") - 10

                    val messageTxt =
                        title.replace("<url value=", " ").replace("url>", " ")
                    val ssb = SpannableStringBuilder(messageTxt)
                    // Three color spans split the text into a prefix, the link part and a suffix.
                    // The StyleSpans below repeat the same split, with bold only in the middle.
                    ssb.setSpan(
                        ForegroundColorSpan(BaseApplication.getContext().getColor(R.color.color_70_white)),
                        0,
                        start,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    ssb.setSpan(
                        ForegroundColorSpan(BaseApplication.getContext().getColor(R.color.color_007AFF)),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    ssb.setSpan(
                        ForegroundColorSpan(BaseApplication.getContext().getColor(R.color.color_70_white)),
                        end,
                        messageTxt.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    ssb.setSpan(StyleSpan(0), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    ssb.setSpan(
                        StyleSpan(0),
                        end,
                        messageTxt.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    tvChatTip?.text = ssb

                    // The whole TextView is clickable, not just the link part, and it routes by
                    // the bean's router field rather than by the tag contents.
                    tvChatTip?.setNonDoubleClickListener {
                        handleRouterClick(context, it)
                    }
                } else {
                    // Plain titles get an empty click listener, which replaces any router handler
                    // left from a recycled row.
                    tvChatTip?.text = bean.title
                    tvChatTip?.setOnClickListener {
                    }
                }
            }
        }
        updateTimeVisibility(message)
    }

    private fun handleRouterClick(context: CustomBean?, view: View) {
        // A null or empty router does nothing. The checks run in order and the first match wins;
        // all but the invite case match by substring.
        var router = context?.router ?: return
        if (router.isEmpty()) {
            return
        }

        when {
            router.contains("/user/figureAuth") -> {
                LiveEventBus.get<String>("IM_GET_FIGURE_INFO").post(router)
            }
            router == "tata://user/inviteRealVerify" -> {
                LiveEventBus.get<String?>("INVITE_PEER_REAL_NAME")
                    .post(UserManager.instance.getUserInfo()?.uid)
            }
            router.contains("tata://show/degreeUpgrade") -> {
                LiveEventBus.get<String>("POST_DEGREE_UPGRADE_VIEW").post("")
            }
            router.contains("tata://app/easyReport?id=") -> {
                router = router.replace("tata://app/easyReport?id=", "")
                ReportManager.report(router, ReportManager.Type.ImTips)

            }
            // The prefix is stripped the same way, and the id goes to the adapter's item listener
            // instead of being handled here.
            router.contains("tata://msg/revokeMessage?id=") -> {
                router = router.replace("tata://msg/revokeMessage?id=", "")
                actionListener?.onLinkClick(router)
            }
            else -> {
                // Any router not matched above goes to the general router parser.
                RouterManager.parseRouter(router)
            }
        }
    }
}
