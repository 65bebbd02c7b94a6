/*
 * Callback for marking messages read; it ignores success and failure alike.
 */
package com.garrovia.chat.home.ui.home.vm

import com.tencent.imsdk.v2.V2TIMCallback

class MarkReadCallback() : V2TIMCallback {

    override fun onError(code: Int, desc: String) {}
    override fun onSuccess() {}

}
