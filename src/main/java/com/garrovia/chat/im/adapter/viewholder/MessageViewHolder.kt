/*
 * Binds one chat message row that can sit on either side. It uses isSelf to set the portraits,
 * degree icons, sending and read indicators, bubble background, content order and margins, and the
 * gold or bottom text under received messages. Subclasses supply the inner content through
 * bindMessageContent, which runs after all shared views are set. They can also change the bubble
 * drawable and side gap by overriding bubbleBackground and contentMargin. View references are
 * looked up once in init and reused on every bind, so each bind sets visibility in both branches
 * to overwrite what an earlier message left.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.dialog.EarningsRuleDialog
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.numberToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.CloudCustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.TextViewUtil
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.common.view.PortraitView
import com.garrovia.chat.im.R
import app.image.glide.GlideUtils

/**
 * 消息ViewHolder
 */
abstract class MessageViewHolder(view: View) : BaseContentViewHolder(view) {
    // ================================================= data ================================================= //
    /**
     * 消息用户id
     */
    var userId: String = ""

    /**
     * 是否自己发的消息
     */
    var self: Boolean = false
    /**
     * 配置 amode 是否为 2
     */
    var amodeEnabled: Boolean = false

    // ================================================= view ================================================= //
    var leftPortrait: PortraitView? = null
    var rightPortrait: PortraitView? = null
    var contentLayout: LinearLayout? = null
    var sendingProgress: ProgressBar? = null
    /**
     * Visible only when status is 3; its click goes to onResendClick.
     */
    var statusIcon: ImageView? = null
    var audioUnreadView: View? = null
    var peerReadIcon: ImageView? = null
    /**
     * Degree icons beside each portrait; at most the one on the sender's side is shown, and only
     * when degreeIcon is non-empty.
     */
    var leftQinmiIcon:ImageView? = null
    var rightQinmiIcon:ImageView? = null

    /**
     * findViewById returns null when a layout lacks an id, which is why every use below goes
     * through ?.
     */
    init {
        // 内容父视图
        contentView = view
        // 左侧头像
        leftPortrait = view.findViewById(R.id.iv_item_portrait_left)
        // 右侧头像
        rightPortrait = view.findViewById(R.id.iv_item_portrait_right)
        // 内容布局
        contentLayout = view.findViewById(R.id.ll_msg_content)
        // 消息发送中转菊
        sendingProgress = view.findViewById(R.id.pb_msg_sending)
        // 失败消息点击重发
        statusIcon = view.findViewById(R.id.iv_msg_status)
        // 声音消息的，已读未读
        audioUnreadView = view.findViewById(R.id.view_audio_unread)
        // 对方已读icon
        peerReadIcon = view.findViewById(R.id.iv_peer_read)

        // amodeEnabled starts false and is set by this callback whenever an app config is
        // delivered; bindMessage only reads it, for the peer-read icon.
        CommonConfigManager.observeAppConfig(onLoaded = {
            amodeEnabled =  it.amode == 2
        })
        leftQinmiIcon = view.findViewById(R.id.iv_left_qinmi_icon)
        rightQinmiIcon = view.findViewById(R.id.iv_right_qinmi_icon)
    }

    // ================================================= bind ================================================= //
    @SuppressLint("SetTextI18n")
    override fun bindMessage(info: ImMessageInfo?, position: Int) {
        // The base binding runs even when info is null; in that case everything below is skipped
        // and the views keep the state of the previous bind.
        super.bindMessage(info, position)
        if (info == null) return
        // A null userId is stored as an empty string so the field stays non-null.
        userId = info.userId ?: ""
        self = info.isSelf
        val cloudBean = info.cloudCustomBean
        val degreeIcon = cloudBean?.degreeIcon
        // Own messages use the right portrait and right icon, received ones the left; the icon is
        // hidden when degreeIcon is null or empty.
        if (info.isSelf) {
            leftPortrait?.visibility = View.GONE
            rightPortrait?.visibility = View.VISIBLE
            leftQinmiIcon?.visibility = View.GONE
            rightQinmiIcon
                ?.setVisibility(if (degreeIcon.isNullOrEmpty()) View.GONE else View.VISIBLE)
            rightQinmiIcon?.loadImage(degreeIcon)
        } else {
            leftPortrait?.visibility = View.VISIBLE
            rightPortrait?.visibility = View.GONE
            leftQinmiIcon
                ?.setVisibility(if (degreeIcon.isNullOrEmpty()) View.GONE else View.VISIBLE)
            rightQinmiIcon?.visibility = View.GONE
            leftQinmiIcon?.loadImage(degreeIcon)
        }

        // 装扮
        val senderDecoration = info.cloudCustomBean?.senderDecoration
        val headFrame = senderDecoration?.avatarFrame
        val avatarFrame = senderDecoration?.avatarFrame
        // Sender-chosen bubble images; which one applies depends on isSelf, see the background
        // step.
        val leftBubble = senderDecoration?.leftBubble
        val rightBubble = senderDecoration?.rightBubble

        // ================================================= 装扮 ================================================= //
        // 加载头像
        var headUrls: String? = ""
        // With no lastKey stored, a received message uses its faceUrl and an own message gets an
        // empty string; with a lastKey stored, that value is used for every message. The left
        // portrait is hidden for own messages anyway.
        if (UserManager.Companion.instance.lastKey.isNullOrEmpty()) {
            headUrls  =  if (!info.isSelf) info.faceUrl else ""
        } else {
            headUrls = UserManager.Companion.instance.lastKey
        }
        // headUrls is null only when faceUrl is null, which skips the load; an empty string is
        // still passed to loadImage.
        headUrls?.let {
            leftPortrait?.portraitIv?.loadImage(
                it,
                numberDpToPx(19),
                placeTransform = PortraitPlaceholderLeft
            )
        }
        //显示自己的头像
        val currentUserInfo = UserManager.Companion.instance.getUserInfo()
        // The right portrait always shows the current user's avatar, not a value from the message,
        // and is skipped when the user info or its avatar is null.
        currentUserInfo?.avatar?.let {
            rightPortrait?.portraitIv?.loadImage(
                it,
                numberDpToPx(19),
                placeTransform = PortraitPlaceholderRight
            )
        }
        // ================================================= 状态 ================================================= //
        if (info.isSelf) {
            // Own messages show the spinner until status becomes 2 or 3 or the peer has read them;
            // e.g. status 1 unread shows it, status 2 hides it. Received messages never show it.
            if (info.status == 3 || info.status == 2 || info.isPeerRead) {
                sendingProgress?.visibility = View.GONE
            } else {
                sendingProgress?.visibility = View.VISIBLE
            }
        } else {
            sendingProgress?.visibility = View.GONE
        }


        // ================================================= 背景 ================================================= //
        // 设置背景
        val defaultBubbleRes = bubbleBackground(info.isSelf)
        // A zero default means no bubble, so the else branch clears the background. Otherwise the
        // decoration image for the message's own side goes through loadNinePatch with the default
        // passed along, and the default drawable is used when that side's URL is empty. E.g. a
        // received message with only rightBubble set gets the default, since only leftBubble
        // counts for it.
        if (defaultBubbleRes != 0) {
            if (leftBubble.isNullOrEmpty() && rightBubble.isNullOrEmpty()) {
                contentFrame?.setBackgroundResource(defaultBubbleRes)
            } else {
                if (info.isSelf) {
                    if (rightBubble.isNullOrEmpty()) {
                        contentFrame?.setBackgroundResource(defaultBubbleRes)
                    } else {
                        contentFrame?.let {
                            GlideUtils.loadNinePatch(
                                it,
                                rightBubble,
                                defaultBubbleRes
                            )
                        }
                    }
                } else {
                    if (leftBubble.isNullOrEmpty()) {
                        contentFrame?.setBackgroundResource(defaultBubbleRes)
                    } else {
                        contentFrame?.let {
                            GlideUtils.loadNinePatch(
                                it,
                                leftBubble,
                                defaultBubbleRes
                            )
                        }
                    }
                }
            }
        } else {
            contentFrame?.setBackgroundResource(defaultBubbleRes)
        }

        // 消息状态
        statusIcon?.visibility = if (info.status == 3) View.VISIBLE else View.GONE

        // 对方已读标识
        if (!amodeEnabled && info.isSelf && info.isPeerRead && !UserManager.Companion.instance.isMale() && info.status != 3) {
            // customBean type 5 gets 4dp on each side, every other type 8dp; the cast requires the
            // icon's parent to be a LinearLayout.
            val space = if (info.customBean?.type == 5) numberDpToPx(4) else numberDpToPx(8)
            peerReadIcon?.let {
                val params = it.layoutParams as LinearLayout.LayoutParams
                params.marginEnd = space
                params.marginStart = space
                it.layoutParams = params
            }
            peerReadIcon?.visibility = View.VISIBLE
        } else {
            peerReadIcon?.visibility = View.GONE
        }

        // ================================================= content 内容 ================================================= //
        if (info.isSelf) {
            // The frame is removed first because a view that already has a parent cannot be added
            // again. Own messages append it after contentLayout's other children, and received
            // ones insert it at index 0 before them.
            contentLayout?.removeView(contentFrame)
            contentLayout?.addView(contentFrame)
            // The contentMargin gap goes on the left for own messages and on the right for
            // received ones, 56dp by default; the cast requires contentLayout's parent to be a
            // RelativeLayout.
            val layoutParams = contentLayout?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(getContentMargin(), 0, 0, 0)
            contentLayout?.layoutParams = layoutParams
        } else {
            contentLayout?.removeView(contentFrame)
            contentLayout?.addView(contentFrame, 0)

            val layoutParams =  contentLayout?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, 0, getContentMargin(), 0)
            contentLayout?.layoutParams = layoutParams
        }
        contentLayout?.visibility = View.VISIBLE
        // ================================================= bottom ================================================= //
        if (info.isSelf) {
            goldText?.visibility = View.GONE
        } else {
            // 有金币且有 customerMsgKey
            val cloudCustomBean = info.cloudCustomBean
            // Received messages show goldText only when gold and customerMsgKey are both
            // non-empty, and bottomText is then hidden. The text defaults to the rule prompt with
            // no drawable, and the cached msgIncomeBean refines it when present.
            if (cloudCustomBean != null && !cloudCustomBean.gold.isNullOrEmpty() && !cloudCustomBean.customerMsgKey.isNullOrEmpty()) {
                goldText?.text = cloudCustomBean.gold
                goldText?.visibility = View.VISIBLE
                bottomText?.visibility = View.GONE
                // 默认展示 回复赚金币 查看规则
                // 该处按照本地缓存（LocalCustomBean 中 MsgIncomeBean）回显
                goldText?.text = "回复赚金币 查看规则"
                goldText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                goldText?.background = null
                goldText?.setTextColor(
                    BaseApplication.appContext.getColor(R.color.color_FF5252)
                )
                goldText?.visibility = View.VISIBLE
                // 本地缓存数据
                val localCustomBean = info.localCustomBean
                localCustomBean?.msgIncomeBean?.apply {
                    // incomeState 0 hides the text, 1 keeps the prompt in red and may switch to
                    // the expired text, 3 shows the income amount, and 4 and 5 show the expired
                    // text. Any other value leaves the default.
                    when (this.incomeState) {
                        0 -> {
                            goldText?.visibility = View.GONE
                        }
                        1 -> {
                            goldText?.text = "回复赚金币 查看规则"
                            goldText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            goldText?.setTextColor(
                                BaseApplication.appContext.getColor(
                                    R.color.color_FF5252
                                )
                            )
                            // Runs after the red colour is set, so an expired reply replaces both
                            // text and colour.
                            handleExpiredReply(cloudCustomBean)
                        }
                        3 -> {
                            goldText?.text = this.income
                            goldText?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_gold, 0, 0, 0)
                            goldText?.setTextColor(
                                BaseApplication.appContext.getColor(R.color.color_FF5252)
                            )
                        }
                        4,5 -> setExpiredIncomeText()
                    }

                    // 金币相关  添加使用对信卡 icon
                    if (this.useCard == 1) {
                        goldText?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_im_card_income, 0, 0, 0)
                    } else {
                        goldText?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_gold, 0, 0, 0)
                    }

                }

            } else {
                goldText?.visibility = View.GONE
                // Without gold, the customBean's bottomName is shown, with the text produced by
                // changeSignTipColor and set in its callback; an empty name hides bottomText.
                val bottomName = info.customBean?.bottomName
                if (!bottomName.isNullOrEmpty()) {
                    bottomText?.visibility = View.VISIBLE
                    TextViewUtil.Companion.changeSignTipColor(
                        BaseApplication.appContext,
                        bottomName,
                        R.color.color_007AFF,
                        numberToPx(10)
                    ) {
                        bottomText?.setText(
                            it
                        )
                    }
                } else {
                    bottomText?.visibility = View.GONE
                }
            }
        }

        // ================================================= content ================================================= //
        bindMessageContent(info, position)

        // ================================================= 交互 ================================================= //
        if (actionListener != null) {
            // Listeners are set again on each bind so they capture this position and info, and
            // only when an actionListener exists; the long click always returns true to consume
            // the event.
            contentFrame?.setOnLongClickListener { v ->
                handleLongClick(v, position, info)
                true
            }
            // Tapping either portrait reports onAvatarClick with the portrait as the view.
            leftPortrait?.setNonDoubleClickListener { v ->
                actionListener!!.onAvatarClick(
                    v,
                    position,
                    info
                )
            }
            rightPortrait?.setNonDoubleClickListener { v ->
                actionListener!!.onAvatarClick(
                    v,
                    position,
                    info
                )
            }
            statusIcon?.setNonDoubleClickListener {
                actionListener!!.onResendClick(rootView, position, info)
            }
        }
        // goldText and bottomText clicks are set even without an actionListener; the rule dialog
        // opens only when the chat config has a rule list and there is a current activity.
        goldText?.setNonDoubleClickListener {
            val response = UserManager.Companion.instance.getChatConfig()
            val ruleList = response?.imIncomeRuleList
            if (ruleList != null) {
                val activity = ActivityStackManager.Companion.instance.currentActivity
                if (activity != null) {
                    EarningsRuleDialog.show(activity, ruleList.toMutableList())
                }
            }
        }
        bottomText?.setNonDoubleClickListener {
            // A tap does nothing when customBean or its router is null; otherwise the router
            // string goes to RouterManager.
            info.customBean?.router?.let { router -> RouterManager.parseRouter(router) }

        }
    }

    /**
     * Shared by incomeState 4 and 5 and by handleExpiredReply; besides the text it sets a gradient
     * background and a faded red colour.
     */
    fun setExpiredIncomeText() {
        goldText?.text = "未及时回复 金币退回"
        goldText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        goldText?.setBackgroundResource(R.drawable.shape_ffead8_ffcee5_gradient_8)
        goldText?.setTextColor(
            BaseApplication.appContext.getColor(R.color.color_50_FF5252)
        )
    }

    /**
     * Default side gap used when placing contentLayout; subclasses override it to change the 56dp.
     */
    open fun getContentMargin(): Int = numberDpToPx(56)

    // ================================================= tools ================================================= //
    /**
     * 气泡
     */
    @DrawableRes
    open fun bubbleBackground(isSelf: Boolean): Int {
        // Returning 0 from an override makes bindMessage clear the frame background and ignore
        // decoration bubbles.
        return if (isSelf) R.drawable.shape_chat_bubble_myself else R.drawable.shape_chat_bubble_other
    }

    private fun handleLongClick(view: View, position: Int, info: ImMessageInfo) {
        // Long clicks act only once status is 2 or 3 or the message is peer-read. msgType 48 first
        // stops AudioManager2 playback. onBubbleLongClick is then reported when there is no customBean
        // or its type is 3 or 6.
        if (info.status == 3 || info.status == 2 || info.isPeerRead) {
            if (info.msgType == 48) {
                AudioManager2.instance.stopPlaying()
            }
            val customBean = info.customBean
            if (customBean != null) {
                if (customBean.type == 3 || customBean.type == 6) {
                    actionListener!!.onBubbleLongClick(view, position, info)
                }
            } else {
                actionListener!!.onBubbleLongClick(view, position, info)
            }
        }
    }

    /**
     * Called at the end of bindMessage with the same arguments, after the null check, so info is
     * non-null there.
     */
    abstract fun bindMessageContent(info: ImMessageInfo?, position: Int)

    /**
     * 检测是否已过期未回复
     */
    private fun handleExpiredReply(cloudCustomBean: CloudCustomBean) {
        // 判断是否过期
        val expireTimeValue = cloudCustomBean.expireTime
        if (expireTimeValue != null) {
            // expireTime is in seconds, and a non-numeric string makes toLong throw. E.g. "100"
            // becomes 100000 ms, and any current time past that counts as expired; zero or
            // negative values are skipped.
            val expireTime = expireTimeValue.toLong()
            if (expireTime > 0) {
                val time = expireTime * 1000
                val currentTime = System.currentTimeMillis()
                val miss = currentTime - time
                // Only a strictly positive difference counts as expired; reaching the exact
                // millisecond does not.
                if (miss > 0) {
                    // 过期
                    setExpiredIncomeText()
                }
            }
        }
    }

    /**
     * 是否没有右气泡
     */
    fun hasNoRightBubble(msg: ImMessageInfo?): Boolean {
        // Also true when msg, its cloudCustomBean or the decoration is null, since isNullOrEmpty
        // treats null as empty.
        val senderDecoration = msg?.cloudCustomBean?.senderDecoration
        return senderDecoration?.rightBubble.isNullOrEmpty()
    }
}
