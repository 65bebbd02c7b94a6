/*
 * Viewport state whose itemCount gives 260 dp in pixels and whose position gives the emotion
 * button id; it never reports loading.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.im.R
import scroll.ViewportState

/** 表情面板：默认高度 260dp，由表情按钮触发。 */
class EmotionPanelViewport : ViewportState {
    override fun getItemCount(): Int = KeyboardUtil.dpToPx(260f)
    override fun isLoading(): Boolean = false
    override fun getPosition(): Int = R.id.iv_emotion
}
