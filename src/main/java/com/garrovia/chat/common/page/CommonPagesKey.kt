package com.garrovia.chat.common.page

object CommonPagesKey {
    const val reportPath = "/common/report"
    /**
     * Both interceptors treat this route specially, deciding from its INFO_KEY extra rather than
     * from the path.
     */
    const val webTranslucentPath = "/common/webTranslucent"
    const val userLevelUri = "tata://user/level"
    const val systemSettingPath = "/system/setting"
    const val notificationPath = "/system/notification"
        const val floatWindowPath = "/system/floatWindow"
    const val rechargePopPath = "/wallet/rechargePop"
    const val kefuPath = "/kefu"

}
