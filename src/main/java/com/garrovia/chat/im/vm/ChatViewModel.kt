/*
 * Backs a one-to-one chat screen: it pages history from the IM SDK, filters live incoming messages
 * down to the current chat target, prunes messages past configurable expiry windows, and sends or
 * recalls messages. It also runs repository requests whose results land in LiveData fields the UI
 * observes. SDK callbacks reach handleIncomingMessage under a shared lock and are published on the
 * main thread, while history pages go to coroutines on the IO dispatcher. The proximity sensor
 * switches the speakerphone, so registerSensor and unregisterSensor should bracket the screen's
 * visible period. onCleared detaches the listener that addAdvancedMsgListener2 attached.
 *
 * One class from three pieces: the first page goes to messageList (appended by the screen) with
 * the burn-after-read countdown in timeLiveData, older pages to historyList (prepended), and new,
 * revoked and read-receipt events from the IM listener to newMessageLiveData, tipLiveData and
 * receiptsLiveData. collectImages turns a message list into image URLs plus the index of a chosen
 * message for a viewer.
 */
package com.garrovia.chat.im.vm

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import android.text.format.DateUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.CallManager
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.AppConfigBean
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.net.entity.BannerResponse
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.CloudCustomBean
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.FigureApplyResponse
import com.garrovia.chat.common.net.entity.IMQinMiBean
import com.garrovia.chat.common.net.entity.ImBean
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.ImDegreeInfo
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.LocalCustomBean
import com.garrovia.chat.common.net.entity.MessageIncomeBean
import com.garrovia.chat.common.net.entity.MessageIncomeResponse
import com.garrovia.chat.common.net.entity.TTCallSourceType
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.AppSettingsHelper
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.PermissionHelper
import com.garrovia.chat.common.util.TimeUtils
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.common.util.im.ChatMessageInfoUtil
import com.garrovia.chat.im.R
import com.garrovia.chat.im.adapter.ChatMessageAdapter
import com.garrovia.chat.im.dialog.MessageLongClickPopup
import com.garrovia.chat.im.entity.BannerRepository
import com.hjq.permissions.OnPermissionCallback
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import td.PermissionRequest
import unnamed.SingleLiveData
import constants.HiConfig
import java.util.ArrayList

/**
 * Implements SensorEventListener itself, so the sensor manager calls onSensorChanged on this view
 * model once registerSensor has run.
 */
class ChatViewModel : BaseViewModel(), SensorEventListener {

    /**
     * Holds the conversation partner; handleIncomingMessage compares against its userId, and
     * startP2pCall returns early while it is null.
     */
    private var chatTarget: ImBean? = null
    fun setChatTarget(target: ImBean?) {
        this.chatTarget = target
    }

    fun getChatTarget(): ImBean? = chatTarget

    /**
     * Cleared only by resetPermissionFlag when it receives flag 120009.
     */
    private var recallFlag: Boolean = false
    fun setMsgExpireSeconds(seconds: Long) {
        msgExpireSeconds = seconds
    }

    /**
     * Set by SendMessageTask when it shows the 120006 prompt; cleared by resetPermissionFlag for
     * flag 120006, so the prompt can show again.
     */
    @set:JvmName("putFigureApplyResult")
    @get:JvmName("isFigureApplyResult")
    internal var figureApplyResult: Boolean = false

    /**
     * Age limit in seconds for ordinary messages in deleteExpiredMessages; defaults to 604800 (7 ×
     * 86400) unless the app config supplies a positive override.
     */
    private var msgExpireSeconds: Long = 604800L

    /**
     * Age limit in seconds for the autofate messages that deleteExpiredMessages checks; defaults
     * to 86400 unless the app config overrides it.
     */
    private var fateMsgExpireSeconds: Long = 86400L

    /**
     * Monitor that serialises handleIncomingMessage and is exposed through getLock, so other code
     * can synchronise on the same object.
     */
    private val lock = Object()

    /**
     * Set by SendMessageTask when it shows the 120010 prompt; cleared by resetPermissionFlag for
     * flag 120010.
     */
    internal var securityWarningShown: Boolean = false

    /**
     * Stored and returned as is; nothing in this class reads it to change behaviour.
     */
    private var autoReadEnabled: Boolean = true

    fun setAutoReadEnabled(enabled: Boolean) {
        this.autoReadEnabled = enabled
    }

    /**
     * Set by SendMessageTask when it shows the 120011 prompt; cleared through checkCertifyResult
     * when that prompt is dismissed.
     */
    internal var incomeBoostShown: Boolean = false

    fun checkCertifyResult(flag: Int) = resetPermissionFlag(flag)

    fun setFateMsgExpireSeconds(fate: Long) {
        fateMsgExpireSeconds = fate
    }

    /**
     * Requests the microphone permission through the fragment; the callback object receives
     * autoStart, grantBean and the context, so any follow-up runs there.
     */
    fun requestRecordAudioPermission(
        ac: Context,
        fragment: Fragment,
        autoStart: Boolean,
        grantBean: AudioVideoCallBean?
    ) {
        val permissionRequest = PermissionRequest.with(fragment).permission(Manifest.permission.RECORD_AUDIO)
        permissionRequest.request(RecordAudioPermissionCallback(audioPermissionCallback(ac, !autoStart, grantBean)))
        // The permission tips are shown right after the request is issued, so they appear
        // alongside the system prompt rather than after its result.
        PermissionHelper.showPermissionTips(ac, Manifest.permission.RECORD_AUDIO)
    }

    private var position = 0
    private var sensorManager: SensorManager? = null
    private var proximitySensor: Sensor? = null
    private var powerManager: PowerManager? = null
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Kept here so the chat list's scroll position outlives the view while the view model
     * survives.
     */
    private var scrollOffset = 0

    fun setScrollOffset(offset: Int) {
        scrollOffset = offset
    }

    fun getScrollOffset(): Int = scrollOffset

    /**
     * The repository is created on first use by one of the fetch methods.
     */
    val imRepository by lazy { BannerRepository() }
    private val userInfoResult: SingleLiveData<Any?> = SingleLiveData()

    private val actionResult: SingleLiveData<Any> = SingleLiveData()

    /**
     * The first history page, which the screen appends.
     */
    val messageList = MutableLiveData<List<ImMessageInfo>>()

    /**
     * Older history pages, which the screen puts in front of the list.
     */
    val historyList = MutableLiveData<List<ImMessageInfo>>()

    /**
     * Set only when the computed remaining time is positive; otherwise observers keep the previous
     * value.
     */
    val timeLiveData = MutableLiveData<Long>()
    /**
     * Exposed through getPrependList, separate from messageList.
     */
    private val prependList: MutableLiveData<List<ImMessageInfo>> = MutableLiveData()

    fun getAutoReadEnabled(): Boolean = autoReadEnabled

    /**
     * The screen's names for the paging state: the raw size of the first page, the raw size of the
     * last older page, and whether no older page has loaded yet.
     */
    private var firstLoadCount = 0
    val lastLoadCount: Int get() = firstLoadCount
    val lastCloudLoadCount: Int get() = position
    val isFirstPage: Boolean get() = autoReadEnabled

    /**
     * The smallest page after which the screen still asks for older messages.
     */
    private var morePageSize = 30
    val pageSize: Int get() = morePageSize
    fun setPageSize(size: Int) {
        morePageSize = size
    }

    /**
     * Last proximity reading: 0 before any event, 1 for near and 2 for far. onSensorChanged uses
     * it so the speakerphone is switched only when the state changes.
     */
    private var proximityState = 0

    /**
     * Default page size for both history loaders and the value returned by getPageLimit.
     */
    private val pageLimit: Int = 30

    val newMessageLiveData = MutableLiveData<ImMessageInfo>()

    val selectedMessageLiveData = MutableLiveData<ImMessageInfo>()

    /**
     * 被撤回消息的id
     */
    val tipLiveData = MutableLiveData<String>()

    /**
     * 对方已读回执
     */
    val receiptsLiveData = MutableLiveData<List<V2TIMMessageReceipt>?>()

    val chatInfoResult: SingleLiveData<ImChatResponse> = SingleLiveData()

    private val figureApplyLiveData: SingleLiveData<FigureApplyResponse> = SingleLiveData()

    val saveResult: SingleLiveData<Any?> = SingleLiveData()

    val bannerLiveData = MutableLiveData<BannerResponse>()

    val incomeLiveData = MutableLiveData<MessageIncomeResponse>()

    /**
     * Lazy, so the listener is created once and the same instance is passed to both
     * addAdvancedMsgListener and removeAdvancedMsgListener.
     */
    private val advancedMsgListenerLazy = lazy { AdvancedMsgListener() }

    /**
     * Sensors are set up at construction, but no events arrive until registerSensor is called.
     */
    init {
        initSensors()
        // Only positive config values replace the defaults. A zero or negative delete1v1MsgSecond
        // keeps 604800, and the same applies to the fate limit.
        CommonConfigManager.getAppConfig { config: AppConfigBean ->
            if (config.delete1v1MsgSecond > 0L) {
                setMsgExpireSeconds(config.delete1v1MsgSecond)
            }
            if (config.delete1v1FateMsgSecond > 0L) {
                setFateMsgExpireSeconds(config.delete1v1FateMsgSecond)
            }
        }
    }

    fun setPosition(value: Int) {
        position = value
    }

    /**
     * Shows a confirmation on whatever activity is on top of the stack; on confirm it clears the
     * flag mapped by resetPermissionFlag. If there is no current activity, nothing happens.
     */
    fun showConfirmDialog(title: String?, flag: Int) {
            val cur = ActivityStackManager.getInstance().currentActivity
            if (cur != null) {
                BaseDialog.show(cur, title ?: "", confirmTxt = cur.getString(R.string.confirm), onConfirm = {
                    resetPermissionFlag(flag)
                })
            }
        }

        /**
         * Logs event 37 with "1" when pinning and "2" when unpinning, then pins or unpins the
         * conversation with a callback that discards the result.
         */
        fun pinConversation5(convId: String, pinned: Boolean) {
            HTlog.log(
                37, (if (pinned) 1 else 2).toString(), "1"
            )
            V2TIMManager.getConversationManager()
                .pinConversation(convId, pinned, EmptyV2TIMCallback())
        }

        /**
         * A null message shows no popup; otherwise the long-press popup gets the full list and
         * adapter so it can act on them.
         */
        fun showMessageMenu(clickView: View, y: Int, message: ImMessageInfo?, msgList: MutableList<ImMessageInfo>, adapter: ChatMessageAdapter?, ac: Context) {
            if (message == null) return
            MessageLongClickPopup.create(ac, clickView, y, message, msgList, adapter).show()
        }

        /**
         * Returns true only for a non-male user who has not seen the guide today, and whose chat
         * config has a commonWords list with no entries in state 2 or 3.
         */
        fun shouldShowTopicGuide(): Boolean {
            val user = UserManager.getInstance()
            if (user.isMale) return false
            if (DateUtils.isToday(
                    MmkvUtil.getLong2(
                        "p2p_not_add_topic_daily_guide", 0L
                    )
                )
            ) return false
            val chatConfig = user.getChatConfig()
            // If chatConfig or commonWords is null, pendingWords is null and the method returns
            // false. So a missing list never triggers the guide; only an empty filtered result
            // does.
            val pendingWords: List<TopicP2PFemaleBean>? =
                chatConfig?.commonWords?.filter { it.state == 2 || it.state == 3 }
            // For example, commonWords with states [1, 4] filter to an empty list, so the guide is
            // due. A list holding a state-2 entry returns false.
            if (pendingWords != null && pendingWords.isEmpty()) return true
            return false
        }

        /**
         * Pages one-to-one history older than lastMessage; a null lastMessage passes a null anchor
         * to the SDK.
         */
        fun loadMoreMessages(userId: String?, anchor: ImMessageInfo?) = loadC2cHistory(userId, anchor)

        fun loadC2cHistory(userId: String?, lastMessage: ImMessageInfo?, count: Int = pageLimit) {
            val lastMsg = lastMessage?.timMessage
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(
                    userId, count, lastMsg, object : V2TIMValueCallback<List<V2TIMMessage?>?> {
                        override fun onSuccess(messages: List<V2TIMMessage?>?) {
                            // Conversion runs on the IO dispatcher in convertMessages,
                            // which receives this view model so it can publish results.
                            viewModelScope.launch(Dispatchers.IO) { convertMessages(messages, this@ChatViewModel) }
                        }

                        override fun onError(code: Int, desc: String) {
                        }
                    })
        }

        /**
         * Builds a list option with the page size, the optional anchor and the user ID, then hands
         * the returned page to loadMessages on IO.
         */
        fun loadHistoryMessages(userId: String?, lastMessage: ImMessageInfo?, isFirstItem: Boolean, count: Int = pageLimit) {
            val option = V2TIMMessageListGetOption()
            option.count = count
            if (isFirstItem) {
                option.getType = 1
            } else {
                option.getType = 1
            }
            // Without an anchor the option keeps its default lastMsg.
            if (lastMessage != null) {
                option.lastMsg = lastMessage.timMessage
            }
            option.userID = userId

            V2TIMManager.getMessageManager().getHistoryMessageList(
                    option, object : V2TIMValueCallback<List<V2TIMMessage?>?> {
                        override fun onSuccess(messages: List<V2TIMMessage?>?) {
                            viewModelScope.launch(Dispatchers.IO) { loadMessages(messages, userId) }
                        }

                        override fun onError(code: Int, desc: String) {
                        }
                    })
        }


        fun getPrependList(): MutableLiveData<List<ImMessageInfo>> {
            return prependList
        }

        /**
         * Returns without calling if no chat target or target userId is set; otherwise starts the
         * call with the target's nickname and face URL and the message-view source type.
         */
        fun startP2pCall(activity: FragmentActivity?, isVideo: Boolean) {
            val userId = chatTarget?.userId ?: return
            CallManager.instance
                .call(activity, isVideo, userId, chatTarget?.nickName, chatTarget?.faceUrl, TTCallSourceType.messageView, page = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage, callContent = "")
        }

        /**
         * Deletes, and removes from the passed mutable list, every message older than
         * msgExpireSeconds. When HiConfig is enabled, it also handles the leading run of autofate
         * messages once the last message is an autofate message older than fateMsgExpireSeconds.
         */
        fun deleteExpiredMessages(collection: MutableList<ImMessageInfo>) {
            val result = ArrayList<ImMessageInfo>()
            val now = System.currentTimeMillis() / 1000
            val expiredFateIds = ArrayList<String>()
            for (m in collection) {
                // Example: with now = 1,000,000 and msgTime = 390,000 the age is 610,000, which
                // exceeds 604,800, so the message is queued for deletion.
                if (now - m.msgTime > msgExpireSeconds) {
                    result.add(m)
                }
            }
            // This branch reads collection.last(), so it runs only for a non-empty list.
            if (HiConfig.enabled && collection.isNotEmpty()) {
                val last = collection.last()

                // Only the age of the last message decides whether the fate run expires; the ages
                // of the run's own members are not checked against fateMsgExpireSeconds.
                if (last.cloudCustomBean?.autofate == 1) {
                    if (now - (last.msgTime) > fateMsgExpireSeconds) {
                        // takeWhile stops at the first message that is not autofate. For [fate,
                        // fate, normal, fate] only the first two are collected, although the
                        // trigger was the fourth.
                        val prefix = collection.takeWhile {
                            it.cloudCustomBean?.autofate == 1
                        }
                        for (msg in prefix) {
                            expiredFateIds.add(msg.id)
                            result.add(msg)
                        }
                    }
                }
            }

            // The SDK delete is issued only when something qualified; its completion callback
            // ignores the outcome.
            if (result.isNotEmpty()) {
                ChatMessageInfoUtil.deleteMessages(result) {
                }
            }

            // Local removal repeats the same age test and the collected fate IDs, so the caller's
            // list matches what was sent for deletion.
            collection.removeAll { now - it.msgTime > msgExpireSeconds || expiredFateIds.contains(it.id) }
        }

        /**
         * Turns an SDK message into an ImMessageInfo and drops control messages and side-specific
         * ones. Only messages from the current target are published to newMessageLiveData.
         */
        fun handleIncomingMessage(message: V2TIMMessage?) {
            // Held for the whole conversion and filtering, so concurrent SDK callbacks are
            // processed one at a time.
            synchronized(lock) {
                val msg = ChatMessageInfoUtil.getMessage(message)
                if (msg == null) return
                // showMessage 3 marks a message that is never shown; it returns here whatever its
                // type.
                if (msg.customBean?.showMessage == 3) {
                    val customBean: CustomBean? = msg.customBean
                    // Type 12 carries intimacy data, which is copied into an ImDegreeInfo and
                    // posted on the "ON_INTIMACY_TO_P2P" bus channel.
                    if (customBean != null && customBean.type == 12) {
                        val degree = ImDegreeInfo()
                        degree.targetId = msg.userId ?: ""
                        degree.degree = customBean.degree
                        degree.degreeImInput = customBean.degreeImInput
                        degree.degreeIcon = customBean.degreeIcon
                        degree.degreeLevel = customBean.degreeLevel
                        degree.degreeTip = customBean.degreeTip
                        LiveEventBus.get<ImDegreeInfo>("ON_INTIMACY_TO_P2P").post(degree)
                    }
                    return
                }

                // showMessage 1 is kept only when it was sent by this user, and showMessage 2 only
                // when it came from the peer.
                if (msg.customBean?.showMessage == 1 && !msg.isSelf) return
                if (msg.customBean?.showMessage == 2 && msg.isSelf) return
                // These type and subtype pairs, plus types 1 and 13, are dropped without being
                // shown.
                if (msg.customBean?.type == 3 && msg.customBean?.subtype == 1) return
                if (msg.customBean?.type == 6 && msg.customBean?.subtype == 1) return
                if (msg.customBean?.type == 1) return
                if (msg.customBean?.type == 13) return
                // Messages from any other user are dropped here, including when chatTarget is null
                // and the sender ID is non-null.
                if (msg.userId == chatTarget?.userId) {
                    // The chat is open, so the peer's message is read as it arrives.
                    if (!msg.isSelf) msg.userId?.let { markC2cRead(it) }
                    // LiveData.value must be set on the main thread, so the assignment is
                    // dispatched to Main rather than done in the SDK callback.
                    viewModelScope.launch(Dispatchers.Main) {
                        newMessageLiveData.value = msg
                    }
                }
            }
        }


        /**
         * Looks up the sensor and power services from the application context; each lookup yields
         * null if unavailable, and later calls use safe calls.
         */
        @SuppressLint("InvalidWakeLockTag")
        fun initSensors() {
            sensorManager = BaseApplication.instance.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
            proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            powerManager = BaseApplication.instance.getSystemService(Context.POWER_SERVICE) as? PowerManager
            wakeLock = powerManager?.newWakeLock(32, "powerManager")
            // With reference counting off, a single release undoes any number of acquires.
            wakeLock?.setReferenceCounted(false)
        }

        /**
         * Stops sensor callbacks and, unless the user is restricted, stops audio playback too.
         */
        fun unregisterSensor() {
            sensorManager?.unregisterListener(this)
            if (!UserManager.getInstance().isRestricted()) {
                AudioManager2.getInstance().stopPlay()
            }
        }

        /**
         * A null proximitySensor or sensorManager makes this a no-op.
         */
        fun registerSensor() {
            sensorManager?.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
        }

        /**
         * Acts only when the "OPEN_LOUD_SPEAK" preference is on. A reading of 0.0 turns the
         * speakerphone off; any other reading turns it on.
         */
        @SuppressLint("WakelockTimeout")
        override fun onSensorChanged(event: SensorEvent?) {
            if (event == null) return
            if (!MmkvUtil.getBoolean2("OPEN_LOUD_SPEAK", false)) {
                return
            }
            val values = event.values
            // Events from any sensor whose type is not 8 are ignored.
            if (values == null || event.sensor.type != 8) {
                return
            }
            if (values[0] == 0.0f) {
                // Repeated near readings keep state 1 and skip the call. Because the state starts
                // at 0, the first event always applies.
                if (proximityState != 1) {
                    proximityState = 1
                    AudioManager2.getInstance().setSpeakerphoneOn(false)
                }
            } else {
                if (proximityState != 2) {
                    proximityState = 2
                    val instance = AudioManager2.getInstance()
                    instance.setSpeakerphoneOn(true)
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }

        /**
         * Removes the same listener instance that addAdvancedMsgListener2 registered, before the
         * base cleanup.
         */
        override fun onCleared() {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(getAdvancedMsgListener())
            super.onCleared()
        }

        /**
         * Stamps today into the preference before showing the dialog, so shouldShowTopicGuide
         * returns false for the rest of the day even if the dialog is dismissed.
         */
        fun showTopicGuideDialog() {
            if (shouldShowTopicGuide()) {
                val cur = ActivityStackManager.getInstance().currentActivity
                if (cur != null) {
                    MmkvUtil.putLong2("p2p_not_add_topic_daily_guide", System.currentTimeMillis())
                    BaseDialog.show(cur, cur.getString(R.string.first_topic_guide_dialog_title), cur.getString(R.string.first_topic_guide_dialog_content), cur.getString(R.string.cancel), cur.getString(R.string.goto_add), onConfirm = { addCommonWords() })
                }
            }
        }

        /**
         * Maps 120006, 120009, 120010 and 120011 to figureApplyResult, recallFlag,
         * securityWarningShown and incomeBoostShown; any other value changes nothing.
         */
        fun resetPermissionFlag(flag: Int) {
            if (flag == 120006) {
                figureApplyResult = false
            } else if (flag == 120009) {
                recallFlag = false
            } else if (flag == 120010) {
                securityWarningShown = false
            } else if (flag == 120011) {
                incomeBoostShown = false
            }
        }


        /**
         * Cancel clears the flag through resetPermissionFlag and confirm recalls the message;
         * neither runs if no activity is current.
         */
        fun showRecallDialog(messageInfo: ImMessageInfo, adapter: ChatMessageAdapter?, flag: Int) {
            val cur = ActivityStackManager.getInstance().currentActivity
            if (cur != null) {
                BaseDialog.show(cur, "温馨提示", "内容包含违禁内容，是否要撤回该消息", "继续聊天", "撤回消息", onCancel = { resetPermissionFlag(flag) }, onConfirm = { recallMessage(messageInfo, adapter) })
            }
        }

        /**
         * Does nothing for a restricted user; otherwise SendMessageTask runs in viewModelScope on
         * the scope's default dispatcher with all the options passed through.
         */
        fun sendImMessage(userId: String, message: ImMessageInfo, from: Int = 0, isInit: Boolean = true, isCurrentTarget: Boolean = false, degreeIcon: String = "") {
            UserManager.getInstance().runIfNotRestricted {
                viewModelScope.launch {
                    sendMessageTask(
                            message, userId, from, degreeIcon, isCurrentTarget, this@ChatViewModel, isInit
                    )
                }
            }
        }

        /**
         * Revokes through ChatMessageInfoUtil; MarkMessageFailedAction gets the message and
         * adapter for the callback path.
         */
        fun recallMessage(message: ImMessageInfo, channel: ChatMessageAdapter?) {
            ChatMessageInfoUtil.revokeMessage(message, MarkMessageFailedAction(message, channel)) {}
        }

        /**
         * Uses the base launch helper: only successful responses reach userInfoResult, and
         * failures leave it untouched.
         */
        fun fetchUserInfo(uid: String) {
            launch(
                { imRepository.getUserInfo(uid) }, { response -> if (response.isSuccess) userInfoResult.value = response })
        }

        /**
         * The caller's callback runs only for a successful response that carries data.
         */
        fun fetchQinMi(targetId: String, callback: (IMQinMiBean) -> Unit) {
            launch(
                { imRepository.getQinMi(targetId) }, { if (it.isSuccess) it.data?.let(callback) })
        }

        /**
         * Publishes every response to saveResult without checking isSuccess, so observers must
         * check it.
         */
        fun sendFriendRequest(toUserId: String, id: String) {
            launch(
                { imRepository.sendCommonWords(toUserId, id) }, { saveResult.value = it })
        }

        fun followUser(uid: String) {
            launch(
                { imRepository.follow(uid) }, { if (it.isSuccess) actionResult.value = it })
        }

        fun fetchFigureApply() {
            launch(
                { imRepository.getFigureApply() }, { figureApplyLiveData.value = it })
        }

        /**
         * Stores the config in UserManager only on success, but publishes the response and posts
         * response.data to "IM_GET_CHAT_INFO" either way. shouldShowTopicGuide reads that stored
         * config.
         */
        fun fetchChatInfo(targetUid: String) {
            launch(
                { imRepository.getChatInfo(targetUid) }, { response ->
                    if (response.isSuccess) UserManager.getInstance().setChatConfig(response.data)
                    chatInfoResult.value = response
                    LiveEventBus.get<ImChatResponse?>("IM_GET_CHAT_INFO").post(response.data)
                })
        }

        /**
         * Fetches the chat info again after a common word failed to send, so the topic row shows
         * the current common words; without a uid the open chat's target is used.
         */
        fun requestCommonWords(targetUid: String?, type: Int) {
            (targetUid ?: chatTarget?.userId)?.let { fetchChatInfo(it) }
        }

        fun removeFriend(targetUid: String) {
            launch(
                { imRepository.cancelFollow(targetUid) }, {})
        }

        /**
         * Marks the whole one-to-one conversation as read; the result callback ignores the
         * outcome.
         */
        fun markC2cRead(userId: String) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, IgnoreResultCallback())
        }

        /**
         * First access creates the listener.
         */
        fun getAdvancedMsgListener(): AdvancedMsgListener {
            return advancedMsgListenerLazy.value
        }

        /**
         * Pairs with onCleared; calling it more than once passes the same instance each time.
         */
        fun addAdvancedMsgListener2() {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(getAdvancedMsgListener())
        }

        /**
         * For non-male users, gathers customerMsgKey values from incoming messages with a
         * non-empty gold field and fetches their income. Any exception is printed and swallowed.
         */
        fun collectCustomerMsgKeys(data: List<ImMessageInfo>) {
            if (UserManager.getInstance().isMale) return

            try {
                val list = ArrayList<String>()
                for (message in data) {
                    if (message.isSelf) continue
                    val cloudCustomBean: CloudCustomBean? = message.cloudCustomBean
                    // Self-sent messages and those without gold are skipped; null and empty gold
                    // strings are treated the same.
                    if (cloudCustomBean == null || cloudCustomBean.gold == null) continue
                    if (cloudCustomBean.gold.isNullOrEmpty()) continue
                    val localCustomBean: LocalCustomBean? = message.localCustomBean
                    // With no local data, the cloud key is used as is.
                    if (localCustomBean == null) {
                        cloudCustomBean.customerMsgKey?.let { list.add(it) }
                        continue
                    }
                    val msgIncomeBean: MessageIncomeBean? = localCustomBean.msgIncomeBean
                    // When income data exists, its own key is used only while incomeState is below
                    // 2, and the cloud key is then ignored. For example, state 2 adds nothing.
                    if (msgIncomeBean != null) {
                        // Only income that has not been settled yet
                        if (msgIncomeBean.incomeState < 2) {
                            msgIncomeBean.customerMsgKey?.let { list.add(it) }
                        }
                        continue
                    }
                    cloudCustomBean.customerMsgKey?.let { list.add(it) }
                }
                // Drops empty keys, so messages with "" keys never reach the request. If none
                // remain, no request is made.
                val filtered = ArrayList<String>()
                for (key in list) {
                    if (key.length > 0) {
                        filtered.add(key)
                    }
                }
                if (filtered.isNotEmpty()) {
                    fetchMessageIncome(filtered)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Publishes only successful responses that carry data.
         */
        fun fetchMessageIncome(tencentMsgKeyList: List<String>) {
            launch(
                { imRepository.getMessageIncome(tencentMsgKeyList) }, { if (it.isSuccess) it.data?.let { data -> incomeLiveData.value = data } })
        }

        /**
         * collectImages runs on the IO dispatcher and delivers its key list and integer
         * to the callback.
         */
        fun collectSelectedKeys(lastSelected: ImMessageInfo?, messages: List<ImMessageInfo>, callback: (List<String>, Int) -> Unit) {
            viewModelScope.launch(Dispatchers.IO) { collectImages(messages, lastSelected, callback) }
        }

        /**
         * Publishes the banner only when the request succeeds with a non-empty list; otherwise the
         * previous value stays.
         */
        fun showTopicGuideAndFetch(type: Int) {
            launch(
                { imRepository.getBanner(type) }, { if (it.isSuccess && it.data != null && it.data!!.list.isNotEmpty()) bannerLiveData.value = it.data })
        }

        fun getPageLimit(): Int {
            return pageLimit
        }

        fun getFigureApplyResult(): SingleLiveData<FigureApplyResponse> {
            return figureApplyLiveData
        }

        fun getUserInfoResult(): SingleLiveData<Any?> {
            return userInfoResult
        }

        fun getPosition(): Int {
            return position
        }

        fun getFateMsgExpireSeconds(): Long {
            return fateMsgExpireSeconds
        }

        /**
         * Returns the monitor that handleIncomingMessage holds, so callers that synchronise on it
         * exclude that method.
         */
        fun getLock(): Any {
            return lock
        }

        fun getMsgExpireSeconds(): Long {
            return msgExpireSeconds
        }

        fun getActionResult(): SingleLiveData<Any> {
            return actionResult
        }

    fun addCommonWords() {
        RouterHelper.navigate("/add/commonWords")
    }

    /**
     * IM监听器: new messages go through handleIncomingMessage, which keeps only the open chat's
     * messages and publishes them to newMessageLiveData for the screen to append.
     */
    inner class AdvancedMsgListener : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            viewModelScope.launch(Dispatchers.Default) {
                handleIncomingMessage(msg)
            }
        }

        /**
         * 处理对方撤回消息
         */
        override fun onRecvMessageRevoked(msgId: String) {
            tipLiveData.value = msgId
        }

        /**
         * 对方读了自己的信息
         */
        override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {
            // Receipts are published only if the list is not empty, the current user is not male,
            // and at least one receipt's userID (the reader) is the chat's peer. The whole list is
            // posted, not just the matching receipts.
            if (receiptList.isEmpty()) return
            val shouldShowRead = !UserManager.instance.isMale()
            if (!shouldShowRead) return
            val result = receiptList
                .filter { it.userID == chatTarget?.userId }
            if (result.isEmpty()) return
            receiptsLiveData.value = receiptList
        }

        override fun onRecvMessageModified(msg: V2TIMMessage) {
        }
    }

    /**
     * Ignores both error and success, for calls that need a V2TIMCallback but not its outcome.
     */
    class EmptyV2TIMCallback : V2TIMCallback {
        override fun onError(errorCode: Int, errorMsg: String?) {
        }

        override fun onSuccess() {

        }
    }

    /**
     * Result of the audio permission request: starts the call when granted,
     * otherwise shows the refused dialog that leads to the settings page.
     */
    fun audioPermissionCallback(
        context: Context, permissionOnly: Boolean, callBean: AudioVideoCallBean?
    ): (List<String>?, Boolean) -> Unit = { _, allGranted ->
        if (allGranted) {
            // With permissionOnly, the grant only satisfies the check and no call starts; a null
            // callBean also starts nothing.
            if (!permissionOnly) {
                callBean?.let { ImManager.startAudioCall(it) }
            }
        } else {
            BasePermissionRefusedDialog.show(
                context,
                R.string.request_audio_refuse_hint,
                R.mipmap.ic_audio_permission,
                onSetting = { AppSettingsHelper.openAppSettings(context) }
            )
        }
    }

    /**
     * Hands the permission outcome to audioPermissionCallback's result; a refusal counts as not
     * all granted.
     */
    private class RecordAudioPermissionCallback(
        private val result: (List<String>?, Boolean) -> Unit
    ) : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, allGranted: Boolean) = result(permissions, allGranted)

        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) = result(permissions, false)
    }


    /**
     * Load messages ,one page info
     */
    private suspend fun loadMessages(
        getMessages: List<V2TIMMessage?>?, userId: String?
    ) {
        try {

            if (getMessages != null) {
                firstLoadCount = getMessages.size
            }
            // The cast assumes the converter returns a mutable list. If it does not, the exception
            // is caught below and no state changes.
            val list = ChatMessageInfoUtil.convertToImMessages(getMessages) as MutableList<ImMessageInfo>
            // drop message types that are not shown in the chat list
            list.removeAll {
                (it.customBean?.type == 3 && it.customBean?.subtype == 1)
                        || (it.customBean?.type == 6 && it.customBean?.subtype == 1)
                        || it.customBean?.type == 1
                        || it.customBean?.type == 13
            }

            // Messages past their keep time are deleted and left out.
            deleteExpiredMessages(list)

            var timeMillis = 0L

            if (HiConfig.enabled) {//阅后即焚
                val last = list.lastOrNull()
                if (last != null && last.cloudCustomBean?.autofate == 1) {
                    val curTime = System.currentTimeMillis() / 1000
                    // Example: msgTime 1000, fateMsgExpireSeconds 30 and curTime 1010 give diff
                    // 20, so the countdown text starts from 19.
                    val diff = last.msgTime + fateMsgExpireSeconds - curTime
                    if (diff > 0) {
                        timeMillis = diff
                        val timerMessage = ImMessageInfo().apply {
                            msgTime = curTime
                            msgType = -1000//阅后即焚定时消息标识
                            this.userId = userId
                            extra = TimeUtils.formatCountdown((diff - 1).toInt())
                        }
                        // Inserted at the front and moved to the end by the reverse below: [T, a,
                        // b, c] becomes [c, b, a, T].
                        list.add(0, timerMessage)
                    }
                }
            }

            list.reverse()
            //主线程更新UI
            withContext(Dispatchers.Main) {
                if (timeMillis > 0) {
                    timeLiveData.value = timeMillis
                }
                messageList.value = list

            }
        } catch (e: Exception) {
            // Any failure leaves messageList and timeLiveData as they were.
            e.printStackTrace()
        }
    }
}

suspend fun convertMessages(messages: List<V2TIMMessage?>?, chat: ChatViewModel) {
    try {
        if (messages != null) {
            // A non-null batch, even an empty one, turns off auto-read and resets position to the
            // batch size. A null batch leaves both unchanged.
            chat.setAutoReadEnabled(false)
            chat.setPosition(messages.size)
        }
        val timMessages = ChatMessageInfoUtil.toImMessageInfoList(messages) as MutableList<ImMessageInfo>
        // Removes messages whose custom payload is type 3 or type 6 with subtype 1, and messages
        // of type 1 or type 13 with any subtype. Messages without a custom payload are kept.
        timMessages.removeAll { imMessageInfo ->
            val customBean = imMessageInfo.customBean
            when {
                customBean?.type == 3 && customBean.subtype == 1 -> true
                customBean?.type == 6 && customBean.subtype == 1 -> true
                customBean?.type == 1 || customBean?.type == 13 -> true
                else -> false
            }
        }
        timMessages.reverse()
        withContext(Dispatchers.Main) {
            chat.historyList.value = timMessages
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

suspend fun collectImages(
    list: List<ImMessageInfo>,
    info: ImMessageInfo?,
    callback: (urls: List<String>, index: Int) -> Unit
) {
    val images = mutableListOf<ImMessageInfo>()
    list.forEach { imMessageInfo ->
        imMessageInfo.let {
            val message = it.timMessage
            // A message is added once for each original-size entry (type 0) with a non-empty URL,
            // so it can appear more than once.
            if (message != null && message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                val imageList = message.imageElem.imageList
                if (imageList != null) {
                    for (v2TIMImage in imageList) {
                        // 0 为原图
                        if (v2TIMImage != null && v2TIMImage.type == 0) {
                            val url = v2TIMImage.url
                            if (!url.isNullOrEmpty()) {
                                images.add(it)
                            }
                        }
                    }
                }
            }
        }
    }
    // index is where info sits among the collected images. It stays 0 if info is null or not
    // found, and if ids repeat, the last match wins.
    var index = 0
    val targetId = info?.id
    images.forEachIndexed { i, it ->
        if (targetId == it.id) {
            index = i
        }
    }
    // If there are no images, the callback is never called.
    if (images.size <= 0) return
    withContext(Dispatchers.Main) {
        val urlList =
            images.map { imageInfo -> imageInfo.timMessage?.imageElem?.imageList?.getOrNull(0)?.url ?: "" }
        callback.invoke(urlList, index)
    }
}
