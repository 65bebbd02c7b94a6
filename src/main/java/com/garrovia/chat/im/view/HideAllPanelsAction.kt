/*
 * Undoes the panel-open actions: it clears the open flag and the emotion selection, shows the
 * topic area again and resets the message list's bottom margin to zero.
 */
package com.garrovia.chat.im.view

import androidx.constraintlayout.widget.ConstraintLayout
import com.garrovia.chat.common.log.AppLogger

/** 隐藏所有面板：恢复话题区，清除消息列表底部边距。 */
internal class HideAllPanelsAction(private val f: MessageFragment) : () -> Unit {
    override fun invoke() {
        AppLogger.error("MessageFragment", "隐藏所有面板")
        f.isOpenPanel = false
        f.binding.ivEmotion.isSelected = false
        f.applyTopicAreaVisible(visible = true)
        // The params are assigned back to the view so that it picks up the zero margin.
        var layoutParams = f.binding.rvMsg.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = 0
        f.binding.rvMsg.layoutParams=layoutParams
    }
}
