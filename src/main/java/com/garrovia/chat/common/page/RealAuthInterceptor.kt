/*
 * Registers a route interceptor that passes every postcard on through onContinue, including those
 * for /user/realHeader, so it never halts navigation.
 */
package com.garrovia.chat.common.page

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

/**
 * Priority 1001 sets its place in the interceptor order.
 */
@Interceptor(priority = 1001, name = "真人认证拦截器")
class RealAuthInterceptor : IInterceptor {
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (postcard?.path == "/user/realHeader") {
            //todo 逻辑
        }
        callback?.onContinue(postcard)
    }

    override fun init(context: Context?) {

    }
}
