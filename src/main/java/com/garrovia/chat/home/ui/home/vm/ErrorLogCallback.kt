/*
 * Implements the IM SDK callback with empty handlers, so both outcomes are ignored.
 */
package com.garrovia.chat.home.ui.home.vm

import com.tencent.imsdk.v2.V2TIMCallback

class ErrorLogCallback : V2TIMCallback {
    override fun onError(code: Int, desc: String) {
    }

    override fun onSuccess() {

    }
}
