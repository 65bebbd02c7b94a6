/*
 * Holds app configuration values, mostly integer switches and second-based durations; its helper
 * methods turn selected switches into booleans, treating exactly 1 as enabled and any other value,
 * such as 0 or 2, as disabled.
 */
package com.garrovia.chat.common.net.entity

/**
 * Fields declared var can be changed in place on an existing instance, and the nullable lists and
 * withdrawalWay may be absent.
 */
data class AppConfigBean(
    val androidShowRecreation: Int,
    val switchBuriedPoint: Int,
    val unreadMessagesSeconds: Long,
    val deleteMessagesSeconds: Long,
    var delete1v1MsgSecond: Long,
    var delete1v1FateMsgSecond: Long,
    val amode: Int,
    val consumeRankListSwitch: Int,
    val assetLogTimeType: List<AssetLogTimeType>?,
    val zegoTimeoutDuration: Int,
    val withdrawalWay: WithdrawalWay?,
    var IMIsYiDun: Int,
    val femaleFastMatchShow: Int,
    val unreadFateMessagesSeconds: Long,
    val deleteFateMessagesSeconds: Long,
    val imStatusRefreshTime: Int,
    val imLimitCount: Int,
    var wordMustNeedPic: Int,
    var disableWomanReg: Int,
    var disableManBind: Int,
    var showYoungerDialog: Int,
    var officialIdList: List<String>?,
    var scriptNoLogin: Int,
    var huaweiPushSwitch: Int, // 华为推送开关 1是开启
    var forceBindPhone: Int, //绑定手机开关 1是开启
    var msgTopWarning: String,
    var honor: Honor,
) {

    /**
     * Returns true only when femaleFastMatchShow equals 1.
     */
    fun isFemaleFastMatchShow(): Boolean {
        return femaleFastMatchShow == 1
    }



    fun isForceBindPhone(): Boolean {
        return forceBindPhone == 1
    }

    fun isHuaweiPushOpen(): Boolean {
        return huaweiPushSwitch == 1
    }

    // 荣耀登录开关   1开启
    fun isShowHonorLogin(): Boolean {
        // The honor property is non-null, so login is read without a null check.
        return honor.login == 1
    }

    // 荣耀支付开关   1开启
    fun isShowHonorPay(): Boolean {
        // Follows the same rule: pay must be exactly 1.
        return honor.pay == 1
    }

}
