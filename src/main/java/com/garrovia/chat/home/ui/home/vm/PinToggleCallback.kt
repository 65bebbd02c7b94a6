/*
 * Handles the result of a pin-state change: on success it shows the unpinned toast only when
 * isPinned is false, and errors are ignored.
 */
package com.garrovia.chat.home.ui.home.vm

import com.garrovia.chat.common.util.AppToast
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * 设置消息置顶状态之后的回调
 * @param isPinned 是否为当前是置顶状态
 */
class PinToggleCallback(private val isPinned: Boolean) : V2TIMCallback {

    override fun onSuccess() {
        if (!isPinned) {
            AppToast.show("已取消置顶")
        }
    }

    override fun onError(code: Int, desc: String?) {

    }

}
