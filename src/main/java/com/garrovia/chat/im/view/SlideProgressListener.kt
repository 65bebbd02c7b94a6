/*
 * Resizes the message list as a slide progresses, using a base height stored in the fragment. That
 * base is captured again each time the blocked state flips.
 */
package com.garrovia.chat.im.view

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 滑动进度变化：状态翻转时记录消息列表当前高度，
 * 再按进度调整消息列表高度。
 */
internal class SlideProgressListener(private val f: MessageFragment, private val maxFullHeight: Int) :
    (Boolean, Float) -> Unit {
    override fun invoke(newBlocked: Boolean, progress: Float) {
        if (f.isBlocked() != newBlocked) {
            f.setBannerHeight(f.binding.rvMsg.height)
        }
        f.setBlocked(newBlocked)

        val params = f.binding.rvMsg.layoutParams as ConstraintLayout.LayoutParams
        // The height is the base plus progress times maxFullHeight: a base of 800, progress 0.5
        // and a max of 400 give 1000.
        params.height = ((f.getBannerHeight() + (progress * maxFullHeight)).toInt())
        f.binding.rvMsg.layoutParams = params

        if (newBlocked) {
            f.binding.rvMsg.scrollToBottom()
        }
    }
}
