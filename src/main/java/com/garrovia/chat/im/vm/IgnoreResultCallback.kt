/*
 * IM callback that ignores both error details and success.
 */
package com.garrovia.chat.im.vm

import com.tencent.imsdk.v2.V2TIMCallback

class IgnoreResultCallback : V2TIMCallback {
    override fun onError(code: Int, desc: String) = Unit

    override fun onSuccess() = Unit
}
