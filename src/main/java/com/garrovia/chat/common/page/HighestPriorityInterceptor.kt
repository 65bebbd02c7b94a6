/*
 * Runs first among the shown interceptors (priority 1) and never blocks navigation. When the user
 * is muted or frozen while a video or audio chat activity is showing, it posts
 * VGA_TO_OTHER_PAGE_EVENT for any route except the two chat pages and the login cover.
 */
package com.garrovia.chat.common.page

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.UserManager

@Interceptor(name = "最高优先级拦截器", priority = 1)
class HighestPriorityInterceptor : IInterceptor {
    override fun init(context: Context?) {

    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // Uses the isMutedFlag and isFrozenFlag fields, not the isMutedState and isFrozenState
        // fields that the other interceptors check.
        if ((UserManager.getInstance().isMutedFlag() || UserManager.getInstance().isFrozenFlag()) && (ActivityStackManager.instance.isVideoChatActivity() || ActivityStackManager.instance.isAudioChatActivity())) {
            // 跳转到通话页和登录页以外的页面时发送事件
            if (postcard?.path != ImPagesKey.videoChatPath && postcard?.path != ImPagesKey.audioChatPath && postcard?.path != LoginPagesKey.loginCoverPath) {
                LiveEventBus.get<Boolean>("VGA_TO_OTHER_PAGE_EVENT").post(true)
            }
            // Both branches continue, so this interceptor only signals listeners and leaves
            // blocking to later interceptors.
            callback?.onContinue(postcard)
        } else {
            callback?.onContinue(postcard)
        }
    }
}
