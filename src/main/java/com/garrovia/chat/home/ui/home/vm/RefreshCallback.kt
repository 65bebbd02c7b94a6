/*
 * An IM SDK callback whose success and error handlers both do nothing when the SDK invokes them.
 */
package com.garrovia.chat.home.ui.home.vm

import android.annotation.SuppressLint
import com.tencent.imsdk.v2.V2TIMCallback

class RefreshCallback : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {}

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess() {}
}
