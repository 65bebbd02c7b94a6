/*
 * Callback for deleting an expired conversation; its success and error handlers both do nothing.
 */
package com.garrovia.chat.home.ui.home.vm

import android.annotation.SuppressLint
import com.tencent.imsdk.v2.V2TIMCallback

class DeleteCallback : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {}

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess() {
    }

}
