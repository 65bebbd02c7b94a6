/*
 * Reacts to the system keyboard opening by marking a panel as open, deselecting the emotion button
 * and hiding the topic area.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.log.AppLogger

/** 唤起系统输入法：收起话题区。 */
internal class SystemInputAction(private val f: MessageFragment) : () -> Unit {
    override fun invoke() {
        AppLogger.error("MessageFragment", "唤起系统输入法")
        f.isOpenPanel = true
        f.binding.ivEmotion.isSelected = false
        f.applyTopicAreaVisible(visible = false)
    }
}
