/*
 * Route interceptor that blocks a fixed set of pages while the account is frozen. For most routes
 * it decides from the path alone. For the translucent web window it looks at the INFO_KEY extra
 * instead and compares it with known H5 urls and the configured withdrawal url. Blocked routes
 * show a toast and interrupt; every other route continues. Each branch calls exactly one of
 * onContinue or onInterrupt, which ARouter needs in order to move on.
 */
package com.garrovia.chat.common.page

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.R
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.util.AppToast

/**
 * ARouter runs lower priority numbers first, so this runs after HighestPriorityInterceptor (1) and
 * MuteInterceptor (999).
 */
@Interceptor(name = "冻结跳转拦截器", priority = 1000)
class FreezeInterceptor : IInterceptor {
    override fun init(context: Context?) {

    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // A null postcard gives a null path, which falls to the else branch and continues.
        when (postcard?.path) {
            // H5通用窗口（需判断INFO_KEY是否是需要被拦截的URL）
            CommonPagesKey.webTranslucentPath -> {
                // The path has already matched, so postcard is non-null here; INFO_KEY is null
                // when the extra is missing.
                val infoKey = postcard!!.extras.getString("INFO_KEY")
                when (infoKey) {
                    // If INFO_KEY is missing and the configured withdrawal url is also null, null
                    // matches null and the freeze check still runs.
                    H5Url.VIP, H5Url.invite, H5Url.reportRecord,
                    H5Url.task, H5Url.fePermission, CommonConfigManager.getCachedAppConfig()?.withdrawalWay?.url -> interceptFrozen(postcard, callback)
                    else -> callback?.onContinue(postcard)
                }
            }
            // 直接拦截的跳转页
            "/wallet/topup", MinePagesKey.permissionSettingPath, "/wallet/exchange", MinePagesKey.privateSettingPath,
            ImPagesKey.addCommonWordsPath, MinePagesKey.bindAccountPath, CommonPagesKey.reportPath,
            MinePagesKey.messageSettingPath, MinePagesKey.userEditPath, LifePagesKey.publishPath, LifePagesKey.selectPath,
            MinePagesKey.blackPath, MinePagesKey.teenagerModePath, "/wallet/teller",
            MinePagesKey.realHeaderPath, MinePagesKey.realNamePath -> interceptFrozen(postcard, callback)

            else -> callback?.onContinue(postcard)
        }
    }


    /**
     * Reads isFrozenState at navigation time, so the result tracks the current user state rather
     * than the state when the interceptor was created.
     */
    fun interceptFrozen(postcard: Postcard?, callback: InterceptorCallback?) {
        // 直接拦截相关跳转
        if (UserManager.getInstance().isFrozenState()) {
            AppToast.show(R.string.account_freeze)
            // The exception only carries a reason for the interrupt callback; nothing here throws
            // it.
            callback?.onInterrupt(RuntimeException("冻结中"))
        } else {
            callback?.onContinue(postcard)
        }
    }
}
