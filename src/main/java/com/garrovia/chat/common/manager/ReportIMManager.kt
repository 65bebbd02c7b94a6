/*
 * Collects chat messages into a map keyed by message id, so that they can later be sorted,
 * exported and uploaded as a report. Single messages come in through addMessage, and a user's
 * history comes in page by page through loadHistory. Both paths filter each message with
 * checkMessage on an IO coroutine, then run the caller's callback on the main thread. The flags
 * enabled and addingAll, together with the map size measured against limit, decide when collecting
 * stops. limit is refreshed from the app config.
 */
package com.garrovia.chat.common.manager

import androidx.fragment.app.FragmentActivity
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.util.IMHistoryUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportIMManager private constructor() {

    companion object {
        private const val REPORT_IM_TAG = "report_IM"

        /**
         * Lazy singleton with Kotlin's default synchronized initialization, so all callers share
         * one map and one set of flags.
         */
        val instance by lazy { ReportIMManager() }

        @JvmName("instanceOf")
        fun getInstance(): ReportIMManager = instance
    }

    // 是否开启记录
    @Volatile
    var enabled = false

    // 是否开启暂存
    @Volatile
    private var pending = false

    // 是否正在添加全部消息
    @Volatile
    var addingAll = false

    // 限制的消息条数
    var limit = 1000

    // 消息map
    private val msgMap = ConcurrentHashMap<String, IMHistoryUtil.ReportMsg>()

    // 暂存的消息id
    private var pendingIds = CopyOnWriteArraySet<String>()

    private val scope = MainScope()

    init {
        // limit keeps its default of 1000 until the config emits, and it is overwritten on every
        // later emission.
        CommonConfigManager.observeAppConfig(scope) { config ->
            limit = config.imLimitCount
        }
    }

    /**
     * A null or filtered message still triggers callback. If any step throws, runCatching absorbs
     * the error and callback is not called.
     */
    fun addMessage(message: V2TIMMessage?, callback: () -> Unit) {
        AppLogger.info(REPORT_IM_TAG, "add ${message?.msgID}")
        scope.launch(Dispatchers.IO) {
            runCatching {
                val msg = checkMessage(message)
                msg?.let {
                    msgMap[it.msgId] = it
                }
                withContext(Dispatchers.Main) {
                    // Uses >= so that, for example, with limit 1000 the 1000th stored message
                    // already sets enabled.
                    if (msgMap.size >= limit) {
                        enabled = true
                    }
                    callback.invoke()
                }
                AppLogger.info(REPORT_IM_TAG, "add over ${msgMap.size}")
            }
        }
    }

    fun addAllForUser(uid: String, callback: () -> Unit) {
        AppLogger.info(REPORT_IM_TAG, "add all userId:$uid")
        // Set before loading starts because loadHistory keeps paging only while enabled is true.
        enabled = true
        addingAll = true
        scope.launch(Dispatchers.IO) {
            // If a page request fails, the exception is logged and the messages collected so far
            // are kept; addingAll is still cleared and callback is still invoked.
            runCatching {
                runCatching { loadHistory(uid) }.onFailure {
                    AppLogger.info(REPORT_IM_TAG, "add all failed ${it.message}")
                }
                withContext(Dispatchers.Main) {
                    addingAll = false
                    callback.invoke()
                }
                AppLogger.info(REPORT_IM_TAG, "add all over ${msgMap.size}")
            }
        }
    }

    // Returns the message only when it was sent successfully and is not filtered out
    private suspend fun checkMessage(msg: V2TIMMessage?): IMHistoryUtil.ReportMsg? {
        msg ?: return null
        // Converted before the status check because the showMessage and type rules below read from
        // its customBean.
        val reportMsg = IMHistoryUtil.mapMessage(msg)
        if (msg.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            return null
        }
        // showMessage 1 drops messages from the other side and 2 drops the user's own. A null
        // customBean passes every check here.
        if (!msg.isSelf && reportMsg.customBean?.showMessage == 1) {
            return null
        }
        if (msg.isSelf && reportMsg.customBean?.showMessage == 2) {
            return null
        }
        // 不举报的消息
        if (reportMsg.customBean?.showMessage == 3) {
            return null
        }
        // Types 1, 2 and 10 are always dropped, while 3 and 6 are dropped only with subtype 1. Any
        // other type, or a null one, is kept.
        when (reportMsg.customBean?.type) {
            1, 2 -> {
                return null
            }

            3 -> {
                if (reportMsg.customBean?.subtype == 1) {
                    return null
                }
            }

            6 -> {
                if (reportMsg.customBean?.subtype == 1) {
                    return null
                }
            }

            10 -> {
                return null
            }
        }
        return reportMsg
    }

    fun reset() {
        enabled = false
        addingAll = false
        msgMap.clear()
    }

    private suspend fun loadHistory(uid: String) {
        val msgList = arrayListOf<V2TIMMessage>()
        do {
            // The first call passes null. Each later call passes the last message fetched so far
            // as the anchor for the next page.
            val list = fetchHistoryPage(uid, 100, msgList.lastOrNull())
            msgList.addAll(list)
            list.forEach { msg ->
                if (enabled && msgMap.size < limit) {
                    checkMessage(msg)?.let { msgMap[msg.msgID] = it }
                }
            }
        } while (enabled && msgMap.size < limit && list.size == 100 && msgList.size < limit * 3)
    }

    private suspend fun fetchHistoryPage(
        uid: String,
        count: Int,
        last: V2TIMMessage?
    ): List<V2TIMMessage> = suspendCoroutine { cont ->
        val option = V2TIMMessageListGetOption().apply {
            this.count = count
            userID = uid
            lastMsg = last
            getType = 3
        }
        V2TIMManager.getMessageManager().getHistoryMessageList(option,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(list: List<V2TIMMessage>?) {
                    if (list != null && list.isNotEmpty()) {
                        cont.resume(list)
                    } else {
                        cont.resume(listOf())
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    cont.resumeWithException(RuntimeException(desc))
                }
            })
    }

    /**
     * Returns true only if the first page of up to 100 holds a successfully sent message. Any
     * failure counts as false.
     */
    suspend fun hasHistory(uid: String): Boolean {
        val list = try {
            fetchHistoryPage(uid, 100, null)
        } catch (e: Throwable) {
            return false
        }
        return list.any { it.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC }
    }

    fun removeMsg(msgId: String) {
        AppLogger.info(REPORT_IM_TAG, "remove $msgId")
        msgMap.remove(msgId)
        // Clearing enabled also ends a running loadHistory at its next loop check.
        enabled = false
    }

    fun removePending() {
        if (pendingIds.isNotEmpty()) {
            AppLogger.info(REPORT_IM_TAG, "remove pending ${pendingIds.size}")
            pendingIds.forEach {
                msgMap.remove(it)
            }
            pendingIds.clear()
        }
        pending = false
        AppLogger.info(REPORT_IM_TAG, "remove pending over")
    }

    suspend fun uploadHistory(activity: FragmentActivity, msgList: List<IMHistoryUtil.ReportMsg>): String? {
        if (msgList.isEmpty()) return null
        // Orders by timestamp and breaks ties by seq. A null first element compares as equal, and
        // a null second one is read as 0.
        val list = msgList.sortedWith { o1: IMHistoryUtil.ReportMsg?, o2: IMHistoryUtil.ReportMsg? ->
            when {
                o1 == null -> 0
                o1.timestamp == o2?.timestamp -> o1.seq.compareTo(o2?.seq ?: 0L)
                else -> o1.timestamp.compareTo(o2?.timestamp ?: 0L)
            }
        }
        val content = IMHistoryUtil.exportReport(list, false)
        val url = StsManager.upload(activity, "im_history", content, false)
        return url
    }

    fun getMessages(): List<IMHistoryUtil.ReportMsg> {
        return msgMap.values.toList()
    }

    fun isMsgMapEmpty(): Boolean = msgMap.isEmpty()

    /**
     * Strictly greater, so exactly limit entries sets enabled in addMessage but does not count as
     * over the limit.
     */
    fun isOverLimit(): Boolean = msgMap.size > limit

    fun containsMsg(msgId: String) = msgId.let(msgMap::containsKey)

}
