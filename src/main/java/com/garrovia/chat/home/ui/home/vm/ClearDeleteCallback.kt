/*
 * Callback for bulk deletion in clearConversationsWithoutPin; both outcomes are ignored and
 * nothing is refreshed.
 */
package com.garrovia.chat.home.ui.home.vm

import android.annotation.SuppressLint
import com.tencent.imsdk.v2.V2TIMCallback

class ClearDeleteCallback : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {}

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess() {
    }

}
