/*
 * Callback for pin changes that shows a toast only when an unpin succeeds; errors stay silent.
 */
package com.garrovia.chat.home.ui.home.vm

import com.garrovia.chat.common.util.AppToast
import com.tencent.imsdk.v2.V2TIMCallback

class PinCallback(private val pinned: Boolean) : V2TIMCallback {
    /**
     * pinned holds the requested state, so a successful pin shows nothing.
     */
    override fun onSuccess() {
        // 取消置顶提示
        if (!pinned) {
            AppToast.show("已取消置顶")
        }
    }

    override fun onError(code: Int, desc: String?) {
    }

}
