/*
 * Applies the on-screen effects of a message just written into the fragment's list. It picks one
 * adapter-update path, reports the conversation as read, then may play an animation chosen by the
 * custom message type. The two Ref boxes are read only when execute runs, so they hold whatever
 * values the caller last stored in them.
 */
package com.garrovia.chat.im.view

import android.view.ViewGroup
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.AnimUtil
import constants.HiConfig
import kotlin.jvm.internal.Ref

/**
 * 消息 [info] 写入后的界面处理：
 * 刷新消息列表、上报已读，并按自定义消息类型播放动画。
 */
internal class IncomingMessageEffect(
    private val flag: Boolean,
    private val f: MessageFragment,
    private val positionStart: Ref.IntRef,
    private val showMarginTop: Ref.BooleanRef,
    private val info: ImMessageInfo
) {
    /**
     * The three branches are exclusive and checked in order, so flag takes precedence over
     * showMarginTop.
     */
    fun execute() {
        if (flag) {
            f.messageAdapter?.onRangeChanged(6, positionStart.element)
            f.refreshMessageAdapter()
        } else if (showMarginTop.element) {
            f.messageAdapter?.onRangeChanged(6, positionStart.element)
        } else {
            f.messageAdapter?.onRangeChanged(2, 1)
            // Only the sender's own messages, with the HiConfig switch on, drop entries of msgType
            // -1000 and stop the countdown.
            if (HiConfig.enabled && info.isSelf) {
                f.messageList.removeAll { it.msgType == -1000 }
                f.stopCountdown()
                f.messageAdapter?.onRangeChanged(4, 1)
            }
        }

        // Runs after every branch, and is skipped when there is no chat bean or user id.
        f.imBean?.userId?.let { f.viewModel.markC2cRead(it) }

        // type=5 播放 SVGA 动画，type=8 播放图片动画
        when (info.customBean?.type) {
            5 -> {
                info.customBean?.let {
                    val svga = it.svga
                    if (!svga.isNullOrEmpty()) {
                        f.playGift(svga, it.svgaLevel)
                    }
                }
            }

            8 -> {
                val btn = info.customBean?.let { it.image }
                if (btn != null) {
                    f.activity?.findViewById<ViewGroup>(android.R.id.content)
                        ?.let { contentView ->
                            AnimUtil.showGiftBitmap(contentView, btn, false)
                        }
                }
            }

            else -> {}
        }
    }
}
