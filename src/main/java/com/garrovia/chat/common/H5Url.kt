/*
 * Builds the addresses of the app's H5 pages by appending a hash route to the base from
 * DomainConfig.getH5Url(), so every page is a fragment route on one web host. Plain vals are
 * evaluated once, when H5Url is first touched, and keep that base for the life of the process; VIP
 * and the functions call getH5Url() again on every access. Some entries are not URLs:
 * titleColorWhite is a marker string, and kefuTemplate is a pattern whose three slots are filled
 * in order with numid, nickname and avatar.
 */
package com.garrovia.chat.common

import com.garrovia.chat.common.manager.CommonConfigManager

object H5Url {
    //会员充值
    val VIP: String
        get() {
            // Starts with the route without the isHonor query, so a URL is returned even if the
            // config callback never runs.
            var vipUrl = DomainConfig.getH5Url() + "#/nav/newvipRecharge"
            // The lambda writes to the captured vipUrl, so the returned value carries isHonor only
            // if getAppConfig has invoked the callback before the getter returns.
            CommonConfigManager.getAppConfig { data ->
                var isHonor = data.isShowHonorPay()
                // isHonor is sent as 1 or 0; for example, isShowHonorPay() true gives
                // ...#/nav/newvipRecharge?isHonor=1.
                vipUrl = DomainConfig.getH5Url() + "#/nav/newvipRecharge?isHonor=" + (if (isHonor) "1" else "0")
            }
            return vipUrl
        }
    //钻石充值
    val xtyRecharge = "${DomainConfig.getH5Url()}#/nav/XtyRecharge"
    //钱包
    val wallet = "${DomainConfig.getH5Url()}#/nav/wallet"
    //邀请好友
    val invite = "${DomainConfig.getH5Url()}#/nav/invite"
    //邀请规则
    val inviteRules = "${DomainConfig.getH5Url()}#/nav/invitationRules"
    //修改字体颜色为白色标识
    val titleColorWhite: String = "TITLE_COLOR_WHITE"
    //等级
    val level = "${DomainConfig.getH5Url()}#/nav/level"
    //等级说明
    val levelInstruction = "${DomainConfig.getH5Url()}#/nav/levelInstruction"
    //反馈
    val feedback = "${DomainConfig.getH5Url()}#/nav/feedback"
    //钻石充值
    val recharge = "${DomainConfig.getH5Url()}#/nav/recharge"
    //提现
    val manifestation = "${DomainConfig.getH5Url()}#/nav/manifestation"
    /**
     * Built on each call so the id lands in the query; for example, 42 gives
     * #/nav/recordDetail?assetLogId=42.
     */
    fun getRecordDetailUrl(assetLogId: Int) = "${DomainConfig.getH5Url()}#/nav/recordDetail?assetLogId=${assetLogId}"
    //分成规则说明
    val sharingEconomy = "${DomainConfig.getH5Url()}#/nav/sharingEconomy"
    /**
     * These nav-prefixed agreement routes are separate URLs from the agreement routes further
     * down, which sit directly under #/ without nav.
     */
    val privacyPolicyNav = "${DomainConfig.getH5Url()}#/nav/androidPrivacyPolicy"
    val sdkContent = "${DomainConfig.getH5Url()}#/nav/sdkContent"
    val personalChecklist = "${DomainConfig.getH5Url()}#/nav/personalChecklist"
    val userServices = "${DomainConfig.getH5Url()}#/nav/userServices"

    //充值协议
    val appRechargeAgreement = "${DomainConfig.getH5Url()}#/appRechargeAgreement"
    //注销协议
    val accountWriteoffAgreement = "${DomainConfig.getH5Url()}#/accountWriteoffAgreement"
    //app隐私协议
    val privacyPolicy = "${DomainConfig.getH5Url()}#/androidPrivacyPolicy"
    //第三方SDK列表
    val sdkContentAgreement = "${DomainConfig.getH5Url()}#/sdkContent"
    //用户服务协议
    val userServicesAgreement = "${DomainConfig.getH5Url()}#/userServices"

    //实名认证
    val certification = "${DomainConfig.getH5Url()}#/nav/certification"
    //签到页面
    val maleSignIn = "${DomainConfig.getH5Url()}#nav/maleSignIn"
    //我的背包
    val backpack = "${DomainConfig.getH5Url()}#/nav/backpack"
    //商城
    val mall = "${DomainConfig.getH5Url()}#/nav/mall"
    //帮助中心
    val helpCenter = "${DomainConfig.getH5Url()}#/nav/helpCenter"
    //任务页面
    val task = "${DomainConfig.getH5Url()}#/nav/task"
    //当前权益
    val currentEquity = "${DomainConfig.getH5Url()}#/nav/currentEquity?activeName=3"
    //权限获取
    val fePermission = "${DomainConfig.getH5Url()}#/nav/fePermission"
    //反诈中心
    val preventScam = "${DomainConfig.getH5Url()}#/nav/preventScam"
    //获得财富值列表
    val fortuneList = "${DomainConfig.getH5Url()}#/nav/fortuneList"
    //封禁跳转客服模板
    val kefuTemplate = "${DomainConfig.getH5Url()}#/nav/kefu?numid=%1\$s&nickname=%2\$s&avatar=%3\$s"
    //举报
    val reportRecord = "${DomainConfig.getH5Url()}#/nav/reportRecord"
    //亲密关系
    val intimacy = "${DomainConfig.getH5Url()}#/nav/intimacy"
    //绑定支付宝
    val bindAlipay = "${DomainConfig.getH5Url()}#/nav/bindAlipay"
    //骑士团
    fun getKnighthoodUrl(uid: String) = "${DomainConfig.getH5Url()}#/nav/knighthood?id=${uid}"
    //亲密度等级说明
    fun getIntimacyGradeUrl(targetId: String) = "${DomainConfig.getH5Url()}#/nav/intimacyGrade?targetId=${targetId}"

    // The other names callers read the VIP and recharge pages by.
    val vipUrl: String
        get() = VIP

    @get:JvmName("rechargeUrlValue")
    val rechargeUrl: String
        get() = recharge

    @JvmName("rechargeUrlOf")
    fun getRechargeUrl(): String = recharge

    @JvmName("xtyRechargeOf")
    fun getXtyRecharge(): String = xtyRecharge
}
