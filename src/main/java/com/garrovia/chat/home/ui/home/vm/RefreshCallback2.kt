/*
 * An IM SDK callback with empty success and error handlers, so the result of the operation it is
 * passed to is discarded.
 */
package com.garrovia.chat.home.ui.home.vm

import android.annotation.SuppressLint
import com.tencent.imsdk.v2.V2TIMCallback

class RefreshCallback2 : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess() {

    }

}
