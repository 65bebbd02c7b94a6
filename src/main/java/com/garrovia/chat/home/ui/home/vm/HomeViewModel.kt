/*
 * Home-screen view model that keeps one socket.io connection open and fetches home data through
 * two repositories. init loads the app config, which sets amodeTwo, then opens the socket and
 * requests sign-in info. Each "message" event carries JSON with a numeric code and is routed to
 * dialogs, managers, cached user state or LiveEventBus channels, while the socket's lifecycle
 * events are only reported to TTMonitor. onAppBackgroundChanged ties reconnection and the
 * userOnlineNotice emit to foreground state, and pendingOnline holds the last unsent state until
 * an ack clears it or a later connect replays it.
 */
package com.garrovia.chat.home.ui.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.DomainConfig
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.dialog.DialogLoveConnectLimit
import com.garrovia.chat.common.dialog.FastHeartDialog
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.manager.LoginManager
import com.garrovia.chat.common.manager.MatchCallManager
import com.garrovia.chat.common.manager.RedPacketManager
import com.garrovia.chat.common.manager.UserInfoViewModel
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.UserRepository
import com.garrovia.chat.common.net.entity.AppActivityBean
import com.garrovia.chat.common.net.entity.LoveConnectLimitBean
import com.garrovia.chat.common.net.entity.QuitInfoResponse
import com.garrovia.chat.common.net.entity.ReportPayingSocketBean
import com.garrovia.chat.common.net.entity.RewardListResponse
import com.garrovia.chat.common.net.entity.SocketDataBean
import com.garrovia.chat.common.net.entity.SocketIoResponse
import com.garrovia.chat.common.net.entity.TodaySignInRecord
import com.garrovia.chat.common.net.entity.VideoCardResponse
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.AppUtils
import com.garrovia.chat.common.util.DeviceUtils
import com.garrovia.chat.common.util.GsonUtil
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.MoshiUtil
import com.garrovia.chat.common.util.PayTimeHashMap
import com.garrovia.chat.home.ui.home.dialog.User2DiamondDialog
import com.garrovia.chat.home.ui.home.model.HomeRepository
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject
import reflect.TypeToken
import unnamed.SingleLiveData

/**
 * 首页VM（含Socket长连接）
 */
class HomeViewModel : BaseViewModel() {

    /**
     * Both repositories are created lazily, on the first call that needs them.
     */
    private val repo by lazy { HomeRepository() }
    private val userRepo by lazy { UserRepository() }

    /**
     * Each matching get method below replaces the value on success, and the screen observes these
     * fields.
     */
    val rewardListLiveData     = SingleLiveData<List<RewardListResponse>>(true)
    val quitInfoLiveData       = SingleLiveData<QuitInfoResponse>()
    val videoCardLiveData      = SingleLiveData<VideoCardResponse>()
    val signInLiveData         = SingleLiveData<TodaySignInRecord>(true)
    val appActivityLiveData    = SingleLiveData<AppActivityBean>(true)

    // websocket 以及相关状态
    var socket: io.socket.client.Socket? = null
    /**
     * Background flag that was not sent: true for background, false for foreground, null when
     * nothing is waiting. onAppBackgroundChanged sets it, the server's ack clears it, and
     * onConnect replays it while the app is in the background.
     */
    var pendingOnline: Boolean? = null
    /**
     * True only when the app config reports amode 2. While it is true, code 1015 pay reports are
     * dropped. It starts false, so reports that arrive before the config callback are still
     * handled.
     */
    var amodeTwo = false
    /**
     * Per-user pay records from code 1015, keyed by userId. Status 1 adds or replaces an entry,
     * and any other status removes it.
     */
    var payTimeMap: PayTimeHashMap = PayTimeHashMap()

    val showUser2DiamondDialogLiveData by lazy { MutableLiveData<SocketDataBean>() }

    /** 初始化：拉配置、连接Socket、拉签到 */
    fun init() {
        // The config arrives asynchronously in this callback, so the socket may already be running
        // while amodeTwo is still false.
        CommonConfigManager.getAppConfig(viewModelScope) { configBean -> amodeTwo = configBean.amode == 2 }
        connectSocket()
        getSignInfo()
    }

    /** 连接 WebSocket 并注册监听 */
    fun connectSocket() {
        try {
            // A missing token becomes an empty string, so the URL is still built.
            val token = MmkvUtil.getString2("LOGIN_TOKEN", "") ?: ""
            // The connection URL is the configured socket endpoint plus token, os, app version,
            // channel, and device model and release joined by a slash.
            val urlPart = DomainConfig.getSocketUrl().toHttpUrl()
                .newBuilder()
                .addQueryParameter("token", token)
                .addQueryParameter("os", "1")
                .addQueryParameter("osv", AppUtils.getVersionName())
                .addQueryParameter("channel", ChannelInfo.channel)
                .addQueryParameter("model", DeviceUtils.getModel() + "/" + DeviceUtils.getReleaseVersion())
                .toString()

            val options = IO.Options()
            options.reconnection = true
            options.reconnectionDelay = 2000
            options.reconnectionDelayMax = 10000
            // Only the websocket transport is allowed, so socket.io never falls back to HTTP long
            // polling.
            options.transports = listOf("websocket").toTypedArray()

            socket = IO.socket(urlPart, options)
        } catch (e: Exception) {
            // A failure while building the URL or creating the socket is only printed. socket
            // keeps its previous value, which is null on the first call, and every safe call below
            // then does nothing.
            e.printStackTrace()
        }

        // These lifecycle listeners only log or report, except connect, which re-announces the
        // foreground or background state.
        socket?.on(Socket.EVENT_CONNECT) { args -> onConnect(args) }
        socket?.on("connect_timeout") { args -> onConnectTimeout(args) }
        socket?.on("disconnect") { args -> onDisconnect(args) }
        socket?.on("reconnect") { args -> onReconnect(args) }
        socket?.on("reconnecting") { args -> onReconnecting(args) }
        socket?.on("error") { args -> onError(args) }
        socket?.on("connect_error") { args -> onConnectError(args) }
        socket?.on("reconnect_error") { args -> onReconnectError(args) }
        socket?.on("reconnect_failed") { args -> onReconnectFailed(args) }
        socket?.connect()
        // Every server push arrives on this event and is dispatched by its code in onMessage.
        socket?.on("message") { args -> onMessage(args) }
    }

    /**
     * On each connect the server learns the current state. In the foreground, false (online) is
     * always sent. In the background, only a pending value is replayed, so nothing is sent if none
     * is waiting.
     */
    private fun onConnect(args: Array<Any?>) {
        AppLogger.error("socketIoResult", "EVENT_CONNECT")
        TTMonitor.reportWithTag(TTMonitorLogType.socket, "connect", "socket | 连接成功")
        if (!BaseApplication.getInstance().inBackground) {
            onAppBackgroundChanged(false)
        } else {
            pendingOnline?.let { onAppBackgroundChanged(it) }
        }
    }

    private fun onConnectTimeout(args: Array<Any?>) {
        TTMonitor.reportWithTag(TTMonitorLogType.socket, "connect_timeout", "Socket | 连接超时")
    }

    private fun onDisconnect(args: Array<Any?>) {
        AppLogger.error("socketIoResult", "EVENT_DISCONNECT")
        TTMonitor.reportWithTag(TTMonitorLogType.socket, "disconnect", "socket | 连接断开 | 连接信息：" + GsonUtil.getGson().toJson(args))
    }

    /**
     * These handlers only report the event name and the listener arguments under the socket log
     * type, and they change no state.
     */
    private fun onReconnect(args: Array<Any?>) {
        TTMonitor.reportWithTag(TTMonitorLogType.socket, "reconnect", "socket | 重新连接 | 连接信息：" + GsonUtil.getGson().toJson(args))
    }

    private fun onReconnecting(args: Array<Any?>) {
        TTMonitor.reportWithTag(TTMonitorLogType.socket, "reconnecting", "socket | 重新连接中 | 连接信息：" + GsonUtil.getGson().toJson(args))
    }

    private fun onError(args: Array<Any?>) {
        TTMonitor.reportWithTag(TTMonitorLogType.socket, "error", "socket | 报错 | 错误信息：" + GsonUtil.getGson().toJson(args))
    }

    private fun onConnectError(args: Array<Any?>) {
        TTMonitor.reportWithTag(TTMonitorLogType.socket, "connect_error", "socket | 连接报错 | 错误信息：" + GsonUtil.getGson().toJson(args))
    }

    private fun onReconnectError(args: Array<Any?>) {
        TTMonitor.reportWithTag(TTMonitorLogType.socket, "reconnect_error", "socket | 重新连接报错 | 错误信息：" + GsonUtil.getGson().toJson(args))
    }

    private fun onReconnectFailed(args: Array<Any?>) {
        TTMonitor.reportWithTag(TTMonitorLogType.socket, "reconnect_failed", "socket | 重新连接异常 | 错误信息：" + GsonUtil.getGson().toJson(args))
    }

    /**
     * args[0] is parsed as a JSON object with an integer code and a data string. A missing code
     * becomes 0, which matches no branch, and a missing data becomes "". Unlisted codes are
     * ignored. Branches that touch activities switch to the main dispatcher themselves.
     */
    private fun onMessage(args: Array<Any?>) {
        viewModelScope.launch {
            try {
                val socketIoResult = args[0].toString()
                AppLogger.error("socketIoResult", socketIoResult)
                val jsonObject = JSONObject(socketIoResult)
                val resultCode = jsonObject.optInt("code", 0)
                val dataJson = jsonObject.optString("data", "")

                when (resultCode) {
                    // Code 1001 logs the ban and logs the user out through LoginManager.
                    1001 -> {
                        AppLogger.error("logout", "后台封禁账号")
                        LoginManager.logout2()
                    }

                    // data.msg is posted only when it is non-null and non-empty. Code 1011 follows
                    // the same rule for VIDEO_VIOLATIONS_WARN.
                    1002 -> {
                        GsonUtil.getGson()
                            .fromJson(socketIoResult, SocketIoResponse::class.java)?.data?.msg
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { LiveEventBus.get<Any>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE").post(it) }
                    }

                    // The packet is queued and shown only if an activity is on the stack at that
                    // moment. When none is, the packet is not added at all.
                    1007 -> {
                        val socketIoResponse =
                            GsonUtil.getGson().fromJson(socketIoResult, SocketIoResponse::class.java)
                        viewModelScope.launch(Dispatchers.Main) {
                            ActivityStackManager.getInstance().currentActivity?.let {
                                RedPacketManager.getInstance().addPacket(socketIoResponse.data)
                                RedPacketManager.getInstance().showHomeRedPacket(it)
                            }
                        }
                    }

                    // The dialog is shown on the current activity with the parsed data. Null data,
                    // or no current activity, shows nothing.
                    1004 -> {
                        val d = GsonUtil.getGson().fromJson(socketIoResult, SocketIoResponse::class.java)?.data
                        if (d != null) {
                            viewModelScope.launch(Dispatchers.Main) {
                                ActivityStackManager.getInstance().currentActivity?.let { User2DiamondDialog.show(it, d) }
                            }
                        }
                    }

                    // Codes 1014 and 1008 hand the raw data string straight to their handlers
                    // without parsing it here.
                    1014 -> FastHeartDialog.handleRecommendJson(dataJson)
                    1005 -> {
                        val s = GsonUtil.getGson().fromJson(socketIoResult, SocketIoResponse::class.java)
                        // A toast appears only when data.content is present.
                        if (s?.data?.content != null) AppToast.show(s.data?.content)
                    }

                    // A new UserInfoViewModel is created only to trigger a user info refresh.
                    1019 -> UserInfoViewModel().refreshUserInfo()
                    1009 -> {
                        val s = GsonUtil.getGson().fromJson(socketIoResult, SocketIoResponse::class.java)
                        // The whole data object is posted, but only when data.targetUserId is
                        // non-empty.
                        if (!s?.data?.targetUserId.isNullOrEmpty()) {
                            LiveEventBus.get<Any>("VIDEO_FREE_TRIAL_USED").post(s?.data)
                        }
                    }

                    1008 -> MatchCallManager.handleSocketMessage(dataJson)
                    // The value from the data's num key is posted as an Int to NEW_FEED, the same
                    // event that getPraiseNewNum posts its count on.
                    1010 -> {
                        val numObj = JsonParser.parseString(dataJson).asJsonObject.get("num")
                        LiveEventBus.get<Any>("NEW_FEED").post(numObj.asInt)
                    }

                    1011 -> {
                        GsonUtil.getGson()
                            .fromJson(socketIoResult, SocketIoResponse::class.java)?.data?.msg
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { LiveEventBus.get<Any>("VIDEO_VIOLATIONS_WARN").post(it) }
                    }

                    // The whole data object is posted whenever it parses to non-null.
                    1012 -> {
                        GsonUtil.getGson()
                            .fromJson(socketIoResult, SocketIoResponse::class.java)?.data
                            ?.let { LiveEventBus.get<Any>("P2P_MSG_REVOKE_HINT").post(it) }
                    }

                    1013 -> {
                        // The teller flag is set in DialogManager before showTellerDialog is
                        // called.
                        DialogManager.getInstance().tellerDialogShowing = true
                        DialogManager.showTellerDialog()
                    }

                    // An empty string is posted because listeners react only to the event itself.
                    1020 -> LiveEventBus.get<Any>("WEB_PAY_VIP_SUCCESS").post("")
                    1015 -> {
                        // This branch is skipped when amodeTwo is true. Otherwise data is decoded
                        // with Moshi. Example: status 1 for user A stores A's record, and a later
                        // status 0 for A removes it.
                        if (!amodeTwo) {
                            val pojo = dataJson?.let {
                                MoshiUtil.getMoshi().adapter<ReportPayingSocketBean>(
                                    object : TypeToken<ReportPayingSocketBean>() {}.type
                                ).fromJson(it)
                            }
                            pojo?.let {
                                if (it.status == 1) payTimeMap.put(it.userId, it) else payTimeMap.remove(it.userId)
                            }
                        } else {
                            AppLogger.error("1015", "审核模式下不发送支付模式")
                        }
                    }

                    // The payload is decoded with Moshi, and a null result shows no dialog.
                    1016 -> {
                        val pojo = dataJson?.let {
                            MoshiUtil.getMoshi()
                                .adapter<LoveConnectLimitBean>(object : TypeToken<LoveConnectLimitBean>() {}.type).fromJson(it)
                        }
                        pojo?.let { DialogLoveConnectLimit.show(it) }
                    }

                    1017 -> {
                        // Type 1 sets the cached user's state to 7 and type 2 sets it to 1. Other
                        // types leave the state unchanged, as does a null userInfo, and
                        // saveUserIdCache runs in every case.
                        when (JsonParser.parseString(dataJson).asJsonObject.get("type").asInt) {
                            1 -> UserManager.getInstanceLazy().userInfo?.state = 7
                            2 -> UserManager.getInstanceLazy().userInfo?.state = 1
                        }
                        UserManager.getInstanceLazy().saveUserIdCache()
                    }

                    1018 -> {
                        // Same pattern as 1017, except that type 1 sets the state to 6.
                        when (JsonParser.parseString(dataJson).asJsonObject.get("type").asInt) {
                            1 -> UserManager.getInstanceLazy().userInfo?.state = 6
                            2 -> UserManager.getInstanceLazy().userInfo?.state = 1
                        }
                        UserManager.getInstanceLazy().saveUserIdCache()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * back is true when the app moves to the background. Automatic reconnection is turned off in
     * the background and back on in the foreground.
     */
    fun onAppBackgroundChanged(back: Boolean) {
        socket?.io()?.reconnection(!back)
        // When connected() returns true, the state is emitted after a short delay. Otherwise it is stored
        // in pendingOnline, and connect() is called only if connected() is false rather than null.
        if (socket?.connected() == true) {
            viewModelScope.launch {
                // Example: back = true sends {"type":0} after 100 ms, and back = false sends
                // {"type":1} after 500 ms.
                val obj = JSONObject().put("type", if (back) 0 else 1)
                delay(if (back) 100 else 500)
                // connected() is checked again after the delay. If that check fails, the emit is dropped
                // and pendingOnline is left unchanged.
                if (socket == null || !socket!!.connected()) return@launch
                AppLogger.error("socketIoResult", obj.toString())
                socket?.emit("userOnlineNotice", obj, object : Ack {
                    override fun call(vararg args: Any?) {
                        // pendingOnline is cleared only when the server acknowledges, so an
                        // unanswered emit leaves any earlier pending value in place.
                        pendingOnline = null
                        // runCatching guards against an ack that arrives with no arguments.
                        runCatching {
                            AppLogger.error("socketIoResult-Ack", obj.toString() + " " + args[0])
                        }
                    }
                })
            }
        } else {
            // The value is kept so that onConnect can replay it while the app is in the
            // background.
            pendingOnline = back
            if (socket?.connected() == false) {
                socket?.connect()
            }
        }
    }

    /**
     * off() with no arguments removes every listener before disconnect() and the base cleanup run.
     */
    override fun onCleared() {
        socket?.off()
        socket?.disconnect()
        super.onCleared()
    }

    /** 语音通话拒绝接听 */
    fun audioRefuseAnswer(roomId: String?) {
        // The result is ignored, and reportOpenRedPacket and answerOrHangup work the same way.
        launch(
            block = { repo.audioRefuseAnswer(roomId) },
            success = { }
        )
    }

    /** 获取app活动信息 */
    fun getAppActivityInfo() {
        // Each getter of this kind stores the repository result in its SingleLiveData when the
        // call succeeds.
        launch(
            block = { userRepo.getAppActivity() },
            success = { appActivityLiveData.value = it }
        )
    }

    /** 动态红点 */
    fun getPraiseNewNum() {
        launch(
            block = { repo.getPraiseNewNum() },
            success = { r: ApiResponse<Map<String, Any>> ->
                if (r.isSuccess) {
                    // num goes through toString and toIntOrNull, so "5" gives 5 and a missing or
                    // non-integer value gives 0. Nothing is posted when the response is not a
                    // success.
                    val num = r.data?.get("num")?.toString()?.toIntOrNull() ?: 0
                    LiveEventBus.get<Any>("NEW_FEED").post(num)
                }
            }
        )
    }

    /** 获取退出信息 */
    fun getQuitInfo(userId: String) {
        launch(
            block = { repo.getQuitInfo(userId) },
            success = { quitInfoLiveData.value = it }
        )
    }

    /** 获取奖励列表 */
    fun getRewardList() {
        launch(
            block = { repo.getRewardList() },
            success = { rewardListLiveData.value = it }
        )
    }

    /** 签到信息 */
    fun getSignInfo() {
        launch(
            block = { userRepo.getSignInfo() },
            success = { signInLiveData.value = it }
        )
    }

    /** 获取视频卡 */
    fun getVideoCard() {
        launch(
            block = { repo.getVideoCard() },
            success = { videoCardLiveData.value = it }
        )
    }

    /** 上报打开红包 */
    fun reportOpenRedPacket(taskId: Int) {
        launch(
            block = { repo.reportOpenRedPacket(taskId) },
            success = { }
        )
    }

    /** 接听或拒绝接听通话 */
    fun answerOrHangup(roomId: String?, streamId: String?, type: Int) {
        launch(
            block = { repo.answerOrHangup(roomId, streamId, type) },
            success = { }
        )
    }
}
