/*
 * Starts Umeng's statistics once the user has agreed to the privacy policy, with the app key and
 * the distribution channel; MobclickAgent's page and session calls report through it afterwards.
 */
package com.garrovia.chat.common.manager

import android.app.Application
import com.garrovia.chat.common.AppKeys
import com.garrovia.chat.common.ChannelInfo
import com.umeng.commonsdk.UMConfigure

object UmengHelper {
    fun initUmeng(application: Application) {
        UMConfigure.init(application, AppKeys.APP_KEY, ChannelInfo.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
