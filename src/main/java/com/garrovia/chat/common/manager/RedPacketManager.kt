/*
 * Keeps one shared cache of red-packet socket payloads and decides when to show a
 * TaskRedPacketDialog for the newest one. Callers add or remove payloads as they arrive or are
 * used up. They then call showRedPacket or showHomeRedPacket from an Activity, and both read only
 * the last list entry. The shown dialog is stored so a later call on the same activity can skip.
 */
package com.garrovia.chat.common.manager

import android.app.Activity
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.net.entity.SocketDataBean
import com.garrovia.chat.common.view.redpacket.TaskRedPacketDialog

/**
 * 抢红包的总管家
 *
 * 1、负责监听是否弹出抢红包的dialog
 * 2、负责缓存SocketDataBean数据
 */
class RedPacketManager {
    //红包对话框
    var dialog: BasePopupView? = null

    //红包对象缓存
    val packets: MutableList<SocketDataBean> = arrayListOf()

    //是否开启抢红包
    var enabled = false

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so the manager is created once, on first
         * access, even across threads.
         */
        private val instanceHolder = lazy { RedPacketManager() }

        val instance: RedPacketManager
            get() = instanceHolder.value

        // The same instance under the other names callers read it by.
        @JvmName("instanceOf")
        fun getInstance(): RedPacketManager = instance
    }

    /**
     * 加入开启抢红包对象集合
     */
    fun addPacket(bean: SocketDataBean?) {
        bean?.run {
            packets.add(this)
        }
    }

    /**
     * 移除数据
     */
    fun removePacket(bean: SocketDataBean?) {
        bean?.run {
            packets.remove(this)
        }
    }

    fun clearPackets() {
        packets.clear()
    }


    /**
     * 开启抢红包
     */
    fun showRedPacket(activity: Activity) {
        runCatching {
            // Because runCatching is inline, this return leaves showRedPacket itself; a finishing
            // or destroyed activity cannot host the popup.
            if (activity.isFinishing || activity.isDestroyed) return
            //已显示
            val isShow = dialog?.run {
                // A dialog still visible on another activity does not block this one; only a
                // visible dialog on this same activity does.
                isShow && context == activity
            } ?: false
            if (isShow) return@runCatching
            if (packets.isEmpty()) return@runCatching
            // Always the most recently added payload; older ones stay cached until removed or
            // cleared.
            packets[packets.lastIndex].apply {
                //是否是首页的任务
                if (homeSite == 1) {
                    if (ActivityStackManager.instance.isHomeActivity) {
                        if (!UserManager.instance.isCurrSessionExist) {
                            dialog = TaskRedPacketDialog.show(activity, this)
                        }
                    }
                } else {
                    dialog = TaskRedPacketDialog.show(activity, this)
                }
            }
        }
    }

    fun showHomeRedPacket(activity: Activity) {
        runCatching {
            if (!packets.isNullOrEmpty()) {
                val redPacketBean = packets[packets.lastIndex]
                // Only home-site payloads are handled here; other payloads are left for
                // showRedPacket.
                if (redPacketBean.homeSite != 1) return@runCatching
                if (!ActivityStackManager.instance.isHomeActivity
                    || UserManager.instance.isCurrSessionExist
                ) return@runCatching
                dialog = TaskRedPacketDialog.show(activity, redPacketBean)
            }
        }
    }
}
