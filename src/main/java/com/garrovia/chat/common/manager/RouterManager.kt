package com.garrovia.chat.common.manager

import android.Manifest
import android.content.Intent
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.PermissionHelper
import com.garrovia.chat.common.util.PermissionJumper
import td.i0_2

object RouterManager {
    const val TO_VIP = "/toVIP"
    const val TO_AUDIO_CALL = "/toAudioCall"
    const val TO_VIDEO_CALL = "/toVideoCall"

    /**
     * 解析路由
     * navigation: 可选配置, 如 {navigationBar: ..., couponId: ...}
     */
    fun parseRouter(router: String, navigation: JsonObject? = null) {
        // This is matched with contains, so any route holding this path, whatever its scheme or
        // query, is posted whole to the bus. Through this method it therefore never reaches the
        // "/user/figureAuth" case in parseRouter2Page.
        if (router.contains("/user/figureAuth")) {
            LiveEventBus.get<Any>("IM_GET_FIGURE_INFO").post(router)
            return
        }
        if (router == "tata://user/inviteRealVerify") {
            // Posts the signed-in user's uid from chatConfig, or null when that config is missing.
            // The route must match exactly, with no query.
            LiveEventBus.get<Any>("INVITE_PEER_REAL_NAME")
                .post(UserManager.instanceLazy.chatConfig?.uid)
            return
        }
        // 升职
        if (router.contains("tata://show/degreeUpgrade")) {
            LiveEventBus.get<Any>("POST_DEGREE_UPGRADE_VIEW").post("")
            return
        }
        //消息提示栏的举报按钮
        if (router.contains("tata://app/easyReport?id=")) {
            val id = router.replace("tata://app/easyReport?id=", "")
            ReportManager.report(id, ReportManager.Type.ImTips)
            return
        }
        parseRouter2Page(router, navigation)
    }

    fun parseRouter2Page(router: String, navigation: JsonObject? = null) {
        val url = router.replace("tata:/", "")
        when (url) {
            TO_VIP -> {
                val webUrl: String = H5Url.vipUrl
                WebManager.openWebPage(webUrl)
                return
            }
            "/skipNewUserGuide" -> {
                // True when any activity on the stack has a class name containing SettingActivity;
                // null entries are skipped.
                val showMine = ActivityStackManager.activityStack?.firstOrNull {
                    it != null && it.javaClass.simpleName.contains("SettingActivity")
                } != null
                if (showMine) {//设置页已打开时只关闭透明网页
                    val web = ActivityStackManager.instance.currentActivity
                    if (web != null && web.javaClass.simpleName.contains("WebTranslucentActivity")) {
                        ActivityStackManager.instance.currentActivity?.finish()
                    }
                    return
                }
                // With no settings page open, the app returns to home with tab key 11.
                toHome(11)
                return
            }
            "/toExperience" -> {
                // startExperience is called before the home page opens with key 2.
                UserManager.startExperience()
                toHome(2)
                return
            }
            TO_VIDEO_CALL -> {
                LiveEventBus.get<Any>("START_CALL_ACTION").post(true)
                return
            }
            TO_AUDIO_CALL -> {
                LiveEventBus.get<Any>("START_CALL_ACTION").post(false)
                return
            }
            "/systemNotice" -> {
                ImManager.showSysNotification("1001", "", "")
                return
            }
            "/messgae/list" -> {
                toHome(3)
                return
            }
            "/messgae/setting" -> {
                // These page routes pass the stripped path straight to PageRouter, so the route
                // path is also the page path.
                PageRouter.navigate(url)
                return
            }
            "/system/notification" -> {
                PermissionJumper.openNotificationSettings(BaseApplication.instance)
                return
            }
            "/user/edit" -> {
                //跳转编辑资料页
                PageRouter.navigate(url)
                return
            }
            "/user/feedback" -> {
                PageRouter.navigate(url)
                return
            }
            "/user/realHeader" -> {
                PageRouter.navigate(url)
                return
            }
            "/user/realName" -> {
                // Real-name verification needs an activity; with none on the stack, the route does
                // nothing.
                val activity = ActivityStackManager.instance.currentActivity
                if (activity != null) {
                    PhoneManager.instanceLazy.verifyRealName(activity)
                }
                return
            }
            "/wallet/index" -> {
                PageRouter.navigate(url)
                return
            }
            "/wallet/exchange" -> {
                PageRouter.navigate(url)
                return
            }
            "/wallet/teller" -> {
                WebManager.openTellerPage()
                return
            }
            "/wallet/topup" -> {
                // The recharge type picks the target: nativePay 1 opens the native top-up page,
                // and any other value opens the H5 recharge page.
                CommonConfigManager.loadRechargeType { payType ->
                    if (payType.nativePay == 1) {
                        PageRouter.navigateWithPostcard(url) {
                            it.withString(
                                "INFO_KEY",
                                BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage
                            )
                            // couponId comes from the optional navigation object. When navigation
                            // or the key is absent, an empty string is sent, so the page always
                            // gets the extra.
                            val couponId =
                                navigation?.asJsonObject?.get("couponId")?.asString
                            it.withString("couponId", couponId ?: "")
                        }
                    } else {
                        WebManager.openWebPage(H5Url.xtyRecharge)
                    }
                }
                return
            }
            "/add/commonWords" -> {
                PageRouter.navigate(url)
                return
            }
            "/user/figureAuth" -> {
                // This case is reached only when parseRouter2Page is called directly, since
                // parseRouter takes every route containing this path.
                WebManager.openWebPage(H5Url.certification)
                return
            }
            "/visitor" -> {
                // The visitor route opens a page under a different path, "/see/me".
                PageRouter.navigate("/see/me")
                return
            }
            "/kefu" -> {
                WebManager.initMeiqiaChat()
                return
            }
            "/system/floatWindow" -> {
                PermissionJumper.openFloatWindowSettings(BaseApplication.instance)
                return
            }
            "/system/setting" -> {
                PermissionJumper.openSettingPage(BaseApplication.instance)
                return
            }
            "/life/publish" -> {
                PageRouter.navigate(url)
                return
            }
            "/to/bindPhone" -> {
                PageRouter.navigateWithSite("/login/phoneVerify", 3)
                return
            }
            "/wallet/rechargePop" -> {
                // The defaults are the unknown entry point. When the current activity is the P2P
                // message screen, both the front page and the dialog type switch to the chat
                // values before the recharge type is loaded.
                var frontPage = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage
                var gotoType = BuyDiamondDialogType.UNKNOWN.type
                if (ActivityStackManager.instance.isP2PMessageActivity) {
                    frontPage = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage
                    gotoType = BuyDiamondDialogType.CHAT.type
                }
                CommonConfigManager.loadRechargeType { payType ->
                    if (payType.nativePay == 1) {
                        BuyDiamondListDialog.show(page = frontPage, type = gotoType)
                    } else {
                        WebManager.openWebPage(H5Url.xtyRecharge)
                    }
                }
                return
            }
        }
        when (router) {
            "tata://tabbar/index=1" -> {
                toHome(11)
                return
            }
            "tata://tabbar/index=2" -> {
                toHome(1)
                return
            }
            "tata://tabbar/index=3" -> {
                toHome(2)
                return
            }
            "tata://user/level" -> {
                WebManager.openWebPage(H5Url.levelInstruction)
                return
            }
        }
        // This prefix covers both http and https links.
        if (router.startsWith("http")) {
            //是否需要顶部底部
            if (navigation != null && navigation.has("navigationBar")) {
                // When navigation has a navigationBar entry, its value goes along with the link;
                // otherwise the one-argument call below is used.
                WebManager.openWebPage(router, navigation.get("navigationBar").asBoolean)
                return
            }
            // 跳转外部链接
            WebManager.openWebPage(router)
            return
        }
        if (router.startsWith("tata://user/home?uid=")) {
            // The uid is the rest of the string after the prefix, trimmed, so any further query
            // text stays in it.
            val uid =
                router.replace("tata://user/home?uid=", "").trim()
            PageRouter.navigateWithString("/home/userDetail", uid)
            return
        }
        if (router.startsWith("tata://life/info?id=")) {
            val lifeId =
                router.replace("tata://life/info?id=", "").trim()
            PageRouter.navigateWithString("/life/detail", lifeId)
            return
        }
        if (router.startsWith("tata://message/detail?uid=")) {
            val peerUid =
                router.replace("tata://message/detail?uid=", "").trim()
            ImManager.startP2PChat(peerUid)
            //判断是否有未接来电
            LiveEventBus.get<Any>("CHECK_HAS_CALL").postDelay(true, 200)
            return
        }
        // This is the last check, so it needs no return. A route that matched nothing before this
        // point ends the method without effect.
        if (router.startsWith("tata://app/report?id=")) {
            val uid =
                router.replace("tata://app/report?id=", "").trim()
            PageRouter.navigateWithCallback("/common/report") {
                it.withString("INFO_KEY", uid)
            }
        }
    }

    /**
     * Opens the effect page only when the user isn't muted and all three permissions are granted;
     * otherwise it shows a toast or a refusal dialog.
     */
    fun toEffect() {
        // A current activity is needed for the toast, the permission request and the dialogs; with
        // none, nothing happens.
        val activity = ActivityStackManager.instance.currentActivity ?: return
        if (UserManager.instanceLazy.isMutedFlag) {
            AppToast.show(activity.getString(R.string.video_call_ing_hint))
            return
        }
        val permissionGroup = i0_2.a0(activity)
            .q(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        // Navigation happens in the callback only when every permission was granted; any refusal
        // shows the photo-permission refused dialog instead.
        permissionGroup.requestPermissions { _, isAllGranted ->
            if (isAllGranted) {
                PageRouter.navigateWithPostcard("/mine/effect") {
                    // SINGLE_TOP with CLEAR_TOP reuses an existing effect page and finishes the
                    // activities above it.
                    it.withFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                or Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
            } else {
                BasePermissionRefusedDialog.show(
                    activity,
                    R.string.request_take_photo_refuse_hint,
                    R.mipmap.ic_take_pic_permission
                )
            }
        }
        // The tips for the same three permissions are shown right after the request starts, not
        // from its callback.
        PermissionHelper.showPermissionTips(
            activity,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * 停留在首页
     */
    fun toHome(pageKey: Int = 11) {
        // CLEAR_TOP with SINGLE_TOP brings an existing home page to the front and finishes the
        // activities above it. The home page gets pageKey as HOME_PAGE_KEY, which defaults to 11,
        // the same key used for tab index 1.
        PageRouter.navigateWithPostcard("/home/homePage") {
            it.greenChannel()
            it.withFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            it.withInt(
                "HOME_PAGE_KEY",
                pageKey
            )
        }
    }
}
