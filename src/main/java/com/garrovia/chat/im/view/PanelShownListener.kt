/*
 * Runs when a panel appears. It marks a panel as open and hides the topic area, then syncs the
 * emotion button's selection with the panel shown.
 */
package com.garrovia.chat.im.view

import com.effective.android.panel.view.panel.PanelView
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.im.R
import app.ui.contract.ControlContract

/** 面板显示：收起话题区，并按面板切换表情按钮的选中状态。 */
internal class PanelShownListener(private val f: MessageFragment) : (ControlContract?) -> Unit {
    override fun invoke(panelView: ControlContract?) {
        AppLogger.error("MessageFragment", "唤起面板 : $panelView")
        f.isOpenPanel=true

        f.applyTopicAreaVisible(visible = false)
        // The button is selected only for the emotion panel; contracts that are not a PanelView
        // leave it unchanged.
        if (panelView is PanelView) {
            f.binding.ivEmotion.isSelected = panelView.id == R.id.panel_emotion
        }
    }
}
