/*
 * Shows a short-lived banner for an incoming chat message in a panel window at the top of the
 * activity. showNewMessage turns an IM message into a MessageInfo and hands it to addView, which
 * inflates the layout, fills in the sender's name, avatar frame and tag, and adds the view through
 * the WindowManager. Four triggers then call removeView on the same view: a tap, a 5-second timer,
 * a "DISMISS_NEW_MSG" bus event and the activity's destruction. Because of this, removal must
 * tolerate running more than once.
 */
package com.garrovia.chat.common.manager

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setGradientTextDefaults
import com.garrovia.chat.common.extension.setHeartBeatStatus
import com.garrovia.chat.common.net.entity.CloudCustomBean
import com.tencent.imsdk.v2.V2TIMMessage
import app.binding3.NewMessageDialogBinding

/**
 * 用于显示顶部新消息提示
 */
object NewMessageUtil {

    /**
     * Several triggers can remove the same view, so removal is wrapped in runCatching and a later
     * call on an already detached view fails silently. Clearing the handler first drops the
     * pending 5-second removal.
     */
    fun removeView(windowManager: WindowManager, view: View) {
        kotlin.runCatching {
            view.handler.removeCallbacksAndMessages(null)
            windowManager.removeViewImmediate(view)
        }
    }

    data class MessageInfo(
        val id: String?,
        val head: String?,
        val name: String?,
        val content: String?,
        val customBean: CloudCustomBean?

    )

    fun addView(activity: FragmentActivity, info: MessageInfo) {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val viewBinding = NewMessageDialogBinding.inflate(LayoutInflater.from(activity))
        val bean = info.customBean
        // 优先显示备注名，没有备注时显示昵称
        val name = if (bean?.receiverRemark.isNullOrEmpty()) info.name else info.customBean?.receiverRemark
        viewBinding.ivHead.setData(info.head, bean?.senderDecoration?.avatarFrame)
        viewBinding.tvUserName.setGradientTextDefaults(name ?: "", bean?.senderDecoration?.colorNickname)
        viewBinding.tvContent.text = info.content
        viewBinding.tvHeartBeatTag.setHeartBeatStatus(bean?.heartBeatStatus)

        /**
         * A tap dismisses the banner first and then, if there is a sender id, opens a one-to-one
         * chat that receives the raw nickname rather than the remark shown in the banner.
         */
        viewBinding.dragView.setOnClickListener {
            removeView(windowManager, viewBinding.root)
            info.id?.let { userId ->
                ImManager.startP2PChat(userId, info.head ?: "", info.name ?: "")
            }
        }
        /**
         * Views added straight to the WindowManager have no parent to inherit a lifecycle owner
         * from, so the activity is set on the root.
         */
        viewBinding.root.setViewTreeLifecycleOwner(activity)

        val lp = WindowManager.LayoutParams()
        lp.width = activity.getScreenWidth()
        lp.height = (86).numberDpToPx() + activity.getStatusBarHeight()
        lp.format = PixelFormat.TRANSLUCENT
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        lp.gravity = Gravity.TOP
        lp.windowAnimations = R.style.windowTopInAnimStyle
        /**
         * Touches outside the banner still reach the activity, and the banner never takes focus
         * from it.
         */
        lp.flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        windowManager.addView(viewBinding.root, lp)
        viewBinding.root.postDelayed({
            removeView(windowManager, viewBinding.root)
        }, 5000)
        /**
         * Any posted value dismisses the banner, and observing with the activity as owner ends
         * delivery when it is destroyed.
         */
        val dismissObserver = Observer<Boolean> {
            removeView(windowManager, viewBinding.root)
        }
        LiveEventBus
            .get<Boolean>("DISMISS_NEW_MSG")
            .observe(activity, dismissObserver)

        /**
         * Each banner registers its own observer, so a banner still showing is removed when the
         * activity goes away.
         */
        val destroyObserver = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                removeView(windowManager, viewBinding.root)
                super.onDestroy(owner)
            }
        }
        activity.lifecycle.addObserver(destroyObserver)
        viewBinding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                LiveEventBus.get<Boolean>("DISMISS_NEW_MSG").removeObserver(dismissObserver)
                activity.lifecycle.removeObserver(destroyObserver)
            }
        })
    }

    fun showNewMessage(activity: FragmentActivity, info: V2TIMMessage, textElemText: String, bean: CloudCustomBean?) {
        val messageInfo = MessageInfo(info.userID, info.faceUrl, info.nickName, textElemText, bean)
        // Any failure while inflating or adding the window is swallowed, and the message then
        // shows no banner.
        kotlin.runCatching {
            addView(activity, messageInfo)
        }
    }
}
