/*
 * Builds and shows the long-press menu for one chat message. Construction inflates the menu, hides
 * items by element type, sender and message age, and binds the click handlers; after that, show
 * anchors the menu to the pressed view. Each handler dismisses the popup before it acts. Delete
 * and revoke first ask for confirmation, then call ChatMessageInfoUtil, and their callbacks edit
 * the shared data list and notify msgAdapter, so data and position must describe the list the
 * adapter shows. The speaker toggle is stored in MmkvUtil and broadcast on LiveEventBus.
 */
package com.garrovia.chat.im.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.ClipboardUtil
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.im.ChatMessageInfoUtil
import com.garrovia.chat.im.R
import com.garrovia.chat.im.adapter.ChatMessageAdapter
import com.tencent.imsdk.v2.V2TIMMessage
import anchorpopup.CustomPopup

/**
 * 用途：聊天消息长按菜单。负责展示长按消息时的操作菜单，包括切换音频播放方式、撤回、删除、复制。
 */
class MessageLongClickPopup(
    val context: Context,
    val clickView: View,
    val position: Int,
    private val messageInfo: ImMessageInfo,
    val data: MutableList<ImMessageInfo>,
    val msgAdapter: ChatMessageAdapter?
) {

    companion object {
        /** 撤回时限：2分钟（毫秒） */
        const val REVOKE_TIME_LIMIT_MS = 120_000

        /**
         * The returned instance already has its menu built and its listeners bound, so callers
         * only need to call show.
         */
        fun create(
            context: Context,
            clickView: View,
            position: Int,
            messageInfo: ImMessageInfo,
            data: MutableList<ImMessageInfo>,
            msgAdapter: ChatMessageAdapter?
        ) = MessageLongClickPopup(context, clickView, position, messageInfo, data, msgAdapter)
    }

    /**
     * Assigned by initMenu, which init runs, so it is always set before show uses it.
     */
    lateinit var rootView: View
    /**
     * Nullable because findViewById returns null when the layout lacks the id, and every use goes
     * through ?. so a missing item is skipped.
     */
    var audioPlayTypeView: TextView? = null
    var revokeView: TextView? = null
    var deleteView: TextView? = null
    var copyView: TextView? = null
    /**
     * Null until show runs, so a handler firing earlier just skips the dismiss.
     */
    var popup: CustomPopup? = null

    init {
        initMenu()
    }

    // ==================== 事件处理 ====================

    /** 切换音频播放方式（扬声器/听筒） */
    private fun onAudioPlayTypeClick(v: View) {
        popup?.dismiss()
        // Inverts the stored flag, treating an absent key as false, then saves and posts the same
        // new value so stored state and listeners agree.
        val isLoudSpeaker = !MmkvUtil.getBoolean("OPEN_LOUD_SPEAK", false)
        MmkvUtil.putBoolean("OPEN_LOUD_SPEAK", isLoudSpeaker)
        LiveEventBus.get<Boolean>("IM_CHANGE_LOUD_SPEAK_MODE").post(isLoudSpeaker)
    }

    /** 撤回消息 */
    private fun onRevokeClick(v: View) {
        popup?.dismiss()
        confirmRevoke()
    }

    /** 显示删除确认弹窗 */
    private fun onDeleteClick(v: View) {
        popup?.dismiss()
        confirmDelete()
    }

    /** 复制消息内容到剪贴板 */
    private fun onCopyClick(v: View) {
        popup?.dismiss()
        // The template always yields a String, so a null extra is copied as the text null.
        ClipboardUtil.copyText(context, "${messageInfo.extra}")
        AppToast.show(context.getString(R.string.msg_copy_hint))
    }

    /** 统一绑定所有菜单项点击事件 */
    fun bindClickListeners() {
        // Items hidden with GONE keep their listener but cannot be tapped.
        audioPlayTypeView?.setNonDoubleClickListener { onAudioPlayTypeClick(it) }
        revokeView?.setNonDoubleClickListener { onRevokeClick(it) }
        deleteView?.setNonDoubleClickListener { onDeleteClick(it) }
        copyView?.setNonDoubleClickListener { onCopyClick(it) }
    }

    // ==================== 初始化 ====================

    /**
     * 初始化长按菜单：
     * 1. 加载菜单布局
     * 2. 根据消息类型控制可见性
     * 3. 绑定点击监听（防双击）
     */
    fun initMenu() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_longclick_pop, null)
        audioPlayTypeView = rootView.findViewById(R.id.tv_audio_play_type)
        revokeView = rootView.findViewById(R.id.tv_revocation)
        deleteView = rootView.findViewById(R.id.tv_delete)
        copyView = rootView.findViewById(R.id.tv_copy)
        val line1 = rootView.findViewById<View>(R.id.line1)
        val line2 = rootView.findViewById<View>(R.id.line2)
        val line3 = rootView.findViewById<View>(R.id.line3)

        // Without a timMessage no branch runs and every item keeps its inflated visibility;
        // deleteView is never hidden in any branch.
        val msg = messageInfo.timMessage

        if (msg != null) {
            // Each branch hides an item together with its divider (line1 with audio, line2 with
            // revoke, line3 with copy), and element types not listed leave everything as inflated.
            when (msg.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                    audioPlayTypeView?.visibility = View.GONE
                    line1.visibility = View.GONE
                    if (msg.isSelf) {
                        // timestamp is in seconds, hence the * 1000; a message stamped 90 s ago
                        // gives 90 000 ms, under 120 000, so revoke depends only on status.
                        if (System.currentTimeMillis() - msg.timestamp * 1000 < REVOKE_TIME_LIMIT_MS) {
                            // 状态为 3 的消息不显示撤回
                            revokeView?.visibility =
                                if (messageInfo.status != 3) View.VISIBLE else View.GONE
                            // When status is not 3, revoke is made visible and line2 keeps its
                            // inflated visibility.
                            if (messageInfo.status == 3) line2.visibility = View.GONE
                        } else {
                            revokeView?.visibility = View.GONE
                            line2.visibility = View.GONE
                        }
                    } else {
                        revokeView?.visibility = View.GONE
                        line2.visibility = View.GONE
                    }
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                    // 类型为 3 或 6 的自定义消息不显示任何菜单项
                    val customBean = messageInfo.customBean
                    // Only types 3 and 6 lose audio, revoke and copy, leaving just delete, and
                    // other custom messages keep every item as inflated.
                    if (customBean != null && (customBean.type == 3 || customBean.type == 6)) {
                        audioPlayTypeView?.visibility = View.GONE
                        line1.visibility = View.GONE

                        revokeView?.visibility = View.GONE
                        line2.visibility = View.GONE

                        copyView?.visibility = View.GONE
                        line3.visibility = View.GONE
                    }
                }

                // Same revoke rule as text but without the status check, and audio and copy are
                // always hidden for images.
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                    audioPlayTypeView?.visibility = View.GONE
                    line1.visibility = View.GONE
                    copyView?.visibility = View.GONE
                    line3.visibility = View.GONE

                    if (msg.isSelf) {
                        if (System.currentTimeMillis() - msg.timestamp * 1000 < REVOKE_TIME_LIMIT_MS) {
                            revokeView?.visibility = View.VISIBLE
                        } else {
                            revokeView?.visibility = View.GONE
                            line2.visibility = View.GONE
                        }
                    } else {
                        revokeView?.visibility = View.GONE
                        line2.visibility = View.GONE
                    }
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                    // 根据已保存的播放模式设置菜单文字
                    if (MmkvUtil.getBoolean("OPEN_LOUD_SPEAK", false)) {
                        audioPlayTypeView?.text = context.getString(R.string.audio_play_phone)
                    } else {
                        audioPlayTypeView?.text = context.getString(R.string.audio_play_loud_speaker)
                    }
                    copyView?.visibility = View.GONE
                    line3.visibility = View.GONE

                    if (msg.isSelf) {
                        if (System.currentTimeMillis() - msg.timestamp * 1000 < REVOKE_TIME_LIMIT_MS) {
                            revokeView?.visibility = View.VISIBLE
                        } else {
                            revokeView?.visibility = View.GONE
                            line2.visibility = View.GONE
                        }
                    } else {
                        revokeView?.visibility = View.GONE
                        line2.visibility = View.GONE
                    }
                }
            }
        }
        bindClickListeners()
    }

    // ==================== 显示与弹窗 ====================

    /** 显示长按弹窗 */
    fun show() {
        // A new CustomPopup is built on every call and kept in popup so that the handlers can
        // dismiss it.
        popup = CustomPopup.create()
            .setContentView(rootView)
            .setFocusAndOutsideEnable(true)
            .apply()
        popup?.showAtAnchorView(clickView, 1, 0)
    }

    /** 确认删除：删除成功后从列表移除 */
    fun confirmDelete() {
        BaseDialog.show(
            context,
            context.getString(R.string.whether_delete_msg),
            "",
            context.getString(R.string.cancel),
            context.getString(R.string.confirm),
            onConfirm = {
                val selectList = ArrayList<ImMessageInfo>()
                if (position < data.size && position >= 0) {
                    // Reached only for an in-range position, so confirming with a stale or
                    // negative position deletes nothing.
                    selectList.add(data[position])
                    ChatMessageInfoUtil.deleteMessages(selectList) {
                        // The deleted entry is looked up again in the callback because the list
                        // may have changed meanwhile, and the adapter is notified at its current
                        // index.
                        val index = data.indexOfFirst { it === selectList[0] }
                        if (index >= 0) {
                            data.removeAt(index)
                            msgAdapter?.onRangeChanged(5, index)
                        }
                    }
                }
            })
    }

    /** 确认撤回：先校验时限，超时则提示 */
    fun confirmRevoke() {
        BaseDialog.show(
            context,
            context.getString(R.string.whether_revoke_msg),
            "",
            context.getString(R.string.cancel),
            context.getString(R.string.confirm),
            onConfirm = {
                // 撤回时效校验
                val msgTime = messageInfo.timMessage
                if (msgTime != null && System.currentTimeMillis() - msgTime.timestamp * 1000 >= REVOKE_TIME_LIMIT_MS) {
                    // The limit is checked again at confirm time because the dialog may stay open
                    // past it; a menu opened at 100 s and confirmed at 130 s shows this toast, and
                    // a null timMessage skips the check.
                    AppToast.show(context.getString(R.string.msg_revoke_overtime_hint))
                    return@show
                }
                // 调用IM撤回接口
                ChatMessageInfoUtil.revokeMessage(messageInfo, {
                    // 刷新UI：将被撤回消息标记为已撤回
                    markRevoked(messageInfo.id)
                }, { code ->
                    // 撤回失败回调
                    if (code == 6223) {
                        AppToast.show(context.getString(R.string.msg_revoke_overtime_hint))
                    } else {
                        AppToast.show(context.getString(R.string.msg_revoke_overtime_hint))
                    }
                })
            })
    }

    /**
     * 将列表中所有 id 匹配的消息标记为已撤回并刷新对应条目，始终返回 false
     */
    fun markRevoked(msgId: String?): Boolean {
        // Scans the whole list by id instead of using position, so every matching entry is updated
        // and notified at its current index even if the list shifted.
        for (i in data.indices) {
            if (data[i].id == msgId) {
                // Both fields are set before onRangeChanged so the refreshed row reads the new
                // values.
                data[i].msgType = 531
                data[i].status = 531
                msgAdapter?.onRangeChanged(4, i)
            }
        }
        return false
    }
}
