/*
 * Route interceptor that blocks the translucent web window while the account is muted. It does
 * this only when INFO_KEY equals H5Url.fePermission, and lets every other route and url through.
 * With priority 999 it runs before FreezeInterceptor, so a muted and frozen user sees the mute
 * toast for that url.
 */
package com.garrovia.chat.common.page

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.R
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.util.AppToast

@Interceptor(name = "禁言跳转拦截器", priority = 999)
class MuteInterceptor : IInterceptor {
    override fun init(context: Context?) {

    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        when (postcard?.path) {
            // H5通用窗口（需判断INFO_KEY是否是需要被拦截的URL）
            CommonPagesKey.webTranslucentPath -> {
                // Safe to force-unwrap because this branch is reached only when the path matched.
                val infoKey = postcard!!.extras.getString("INFO_KEY")
                when (infoKey) {
                    H5Url.fePermission -> interceptMuted(postcard, callback)
                    else -> callback?.onContinue(postcard)
                }
            }
            else -> callback?.onContinue(postcard)
        }
    }

    /**
     * Interrupts with the mute toast when isMutedState is set; otherwise it continues unchanged.
     */
    fun interceptMuted(postcard: Postcard?, callback: InterceptorCallback?) {
        if (UserManager.getInstance().isMutedState()) {
            AppToast.show(R.string.account_mute)
            callback?.onInterrupt(RuntimeException("禁言中"))
        } else {
            callback?.onContinue(postcard)
        }
    }
}
