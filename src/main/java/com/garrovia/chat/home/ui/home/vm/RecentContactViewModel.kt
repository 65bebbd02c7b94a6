/*
 * Keeps the home screen's list of recent one-to-one chats in step with the IM SDK, and fetches
 * pinned chats, tasks, banners and online status through the repository. SDK conversation and
 * new-message callbacks, and paged loads, all funnel into updateConversations. Under a shared lock
 * it maps each SDK conversation to an ImRecentConversation, merges it into the full list and drops
 * or deletes expired entries. It then sorts the list, splits it into active and inactive lists,
 * copies both to UserManager and posts the total unread count. Listeners must be registered by the
 * caller and are removed in onCleared.
 */
package com.garrovia.chat.home.ui.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.BannerResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CloudCustomBean
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.MessageTaskResponse
import com.garrovia.chat.common.net.entity.UserOnlineBean
import com.garrovia.chat.common.net.entity.UserOnlineListResponse
import com.garrovia.chat.common.util.GsonUtil
import com.garrovia.chat.common.util.TimeUtils
import com.garrovia.chat.common.util.im.ChatMessageInfoUtil
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.home.model.MsgRepository
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * The three conversation lists and userOnlineMap are shared between SDK callback threads and
 * coroutines, so every change to them goes through updateConversations or
 * clearUnpinnedConversations while holding lock.
 */
class RecentContactViewModel : BaseViewModel() {
    /**
     * Paging cursor for getConversationList; each loadConversationList call resumes from the value
     * stored by the previous success.
     */
    var nextSeq = 0L
    var finished = false
    var mode = 0

    /**
     * Set whenever filterAndAdd asks the SDK to delete an expired conversation; nothing in this
     * class reads it back.
     */
    var deletedAny = false
    /**
     * Monitor shared by updateConversations and clearUnpinnedConversations, so a rebuild and a
     * clear never interleave.
     */
    val lock = Any()

    /**
     * Age limits in seconds. The defaults are 2 days (172800) for staying active and 14 days
     * (1209600) before deletion. Positive values from the app config replace them in init.
     */
    var unreadMessagesSeconds = 2 * 24 * 60 * 60L
    var deleteMessagesSeconds = 14 * 24 * 60 * 60L

    /**
     * Shorter fate limits: 1 hour (3600) and 24 hours (86400). For non-male users the unread limit
     * is forced to 0 once the config loads.
     */
    var unreadFateMessagesSeconds = 1 * 60 * 60L
    var deleteFateMessagesSeconds = 24 * 60 * 60L


    /**
     * 置顶会话数据源
     */
    var conversationLiveData = MutableLiveData<List<ImRecentConversation>>()
    private val repository by lazy { MsgRepository() }

    /**
     * 最近会话数据源(完整)
     */
    val conversations: MutableList<ImRecentConversation> = Collections.synchronizedList(ArrayList())

    /**
     * Online state per userId. Entries are only created or refreshed for conversations already in
     * the list when an update arrives.
     */
    val userOnlineMap: MutableMap<String, UserOnlineBean> =
        Collections.synchronizedMap(hashMapOf())

    /** userOnlineMap, for the fragment's row helpers. */
    fun onlineUsersMap() = userOnlineMap

    /** updateConversations for the listener helpers (ConversationListener, ConversationOnlineStatus). */
    fun updateConversationsFor(list: List<V2TIMConversation?>?, isLoadMore: Boolean) = updateConversations(list, isLoadMore)

    /**
     * 最近对话列表(非活跃)
     */
    var otherConversations: MutableList<ImRecentConversation> = Collections.synchronizedList(ArrayList())

    /**
     * 最近对话列表(活跃)
     */
    val primaryConversations: MutableList<ImRecentConversation> = Collections.synchronizedList(ArrayList())

    /**
     * 最近会话列表(活跃)数据源
     */
    var primaryConversationLiveData = MutableLiveData<List<ImRecentConversation>>()
    var pinnedLiveData = MutableLiveData<List<ImRecentConversation>>()

    val bannerLiveData = MutableLiveData<BannerResponse>()


    val userOnlineLiveData = MutableLiveData<UserOnlineListResponse>()

    /**
     * 任务栏列表数据源
     */
    val taskLiveData = MutableLiveData<List<MessageTaskResponse>>()


    /**
     * A zero or negative config value keeps the default. The isMale check runs after the override,
     * so non-male users end with unreadFateMessagesSeconds = 0 whatever the config says.
     */
    init {
        CommonConfigManager.loadAppConfig { appConfigResponse ->
            appConfigResponse.run {
                if (unreadMessagesSeconds > 0) {
                    this@RecentContactViewModel.unreadMessagesSeconds = unreadMessagesSeconds
                }
                if (deleteMessagesSeconds > 0) {
                    this@RecentContactViewModel.deleteMessagesSeconds = deleteMessagesSeconds
                }
                if (unreadFateMessagesSeconds > 0) {
                    this@RecentContactViewModel.unreadFateMessagesSeconds = unreadFateMessagesSeconds
                }

                // With 0 here, the first test in applyConversations (diff < 0) is false for any
                // message not dated in the future. For these users, fresh chats are always sorted
                // by the longer rules below it.
                if (!UserManager.instance.isMale) {
                    this@RecentContactViewModel.unreadFateMessagesSeconds = 0
                }

                if (deleteFateMessagesSeconds > 0) {
                    this@RecentContactViewModel.deleteFateMessagesSeconds = deleteFateMessagesSeconds
                }
            }

        }
    }


    /**
     * 会话监听器
     */
    private val conversationListener by lazy {
        // New and changed conversations both take the same non-load-more path, so an empty
        // callback still republishes the current active list.
        object : V2TIMConversationListener() {
            override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
                updateConversations(conversationList, false)
            }

            override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
                updateConversations(conversationList, false)
            }
        }
    }

    /**
     * Any incoming message triggers a paged reload from the stored nextSeq instead of patching the
     * list from the message itself.
     */
    private val advancedMsgListener by lazy {
        object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage?) {
                loadConversationList()
            }
        }
    }


    /**
     * Removing before adding means calling this repeatedly does not register the same listener
     * object more than once.
     */
    fun refreshAdvancedMsgListener() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)
        // The notification, call and gift listener goes with it.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(imMessageListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(imMessageListener)
    }

    private val imMessageListener by lazy { ImMessageListener(this) }

    /**
     * Only asks the SDK to pin or unpin and logs the action; a failure runs onFailed, and no list
     * or LiveData is changed here.
     */
    fun pinConversation4(conversationID: String, isPinned: Boolean, onFailed: () -> Unit = {}) {
        //1 置顶   2 取消置顶
        HTlog.log(37, if (isPinned) "1" else "2", "1")
        V2TIMManager.getConversationManager()
            .pinConversation(
                conversationID,
                isPinned,
                object : V2TIMCallback {
                    override fun onSuccess() {

                    }

                    override fun onError(code: Int, desc: String?) {
                        onFailed()
                    }
                }

            )
    }


    /**
     * Single entry point for rebuilding state from SDK conversations. isLoadMore only affects
     * whether an empty batch still publishes.
     */
    private fun updateConversations(
        updateConversationList: List<V2TIMConversation?>?,
        isLoadMore: Boolean
    ) {
        // Held for the whole map, merge and publish so that concurrent callbacks cannot interleave
        // list edits.
        synchronized(lock) {
            val filteredList = mutableListOf<ImRecentConversation>()
            //没有会话信息
            if (updateConversationList.isNullOrEmpty()) {
                // An empty or null batch skips the merge but still publishes the existing active
                // list when isLoadMore is false.
                sendConversationData(isLoadMore, filteredList)
                return
            }
            // If one conversation throws while being mapped, the ones already mapped are still
            // merged and published by the finally block.
            try {
                for (item in updateConversationList) {
                    if (item == null) continue
                    val imRecentConversation = buildRecentConversation(item) ?: continue
                    filteredList.add(imRecentConversation)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                applyConversations(filteredList)
                sendConversationData(isLoadMore, filteredList)
            }
        }
    }

    /**
     * V2TIMConversation → ImRecentConversation 映射。
     * 返回 null 表示该会话被丢弃(非 C2C、空消息、无 userID、自我会话)。
     */
    private fun buildRecentConversation(item: V2TIMConversation): ImRecentConversation? {
        // Filters in order: missing userID, non-C2C type, no last message, then, after building,
        // the user's own uid. Any of these yields null.
        val userId = item.userID
        if (userId.isNullOrEmpty()) return null
        if (item.type != V2TIMConversation.V2TIM_C2C) return null
        val message = item.lastMessage ?: return null

        // Preview text shown in the list, picked by element type. Custom messages use the
        // element's description; unknown types get a generic update hint string.
        var msg = ""
        var customBean: CustomBean? = null
        when (message.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                try {
                    msg = message.customElem.description
                    val elemCustom = message.customElem
                    if (elemCustom != null && elemCustom.data != null) {
                        // Custom payload bytes are decoded as UTF-8 JSON. A parse failure is only
                        // printed, leaving customBean null while msg keeps the description.
                        customBean = GsonUtil.instance.fromJson(
                            String(elemCustom.data, Charsets.UTF_8), CustomBean::class.java
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                msg = BaseApplication.instance.getString(R.string.msg_type_pic)
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                msg = BaseApplication.instance.getString(R.string.msg_type_voice)
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> msg = message.textElem.text
            V2TIMMessage.V2TIM_ELEM_TYPE_NONE -> msg =
                BaseApplication.instance.getString(R.string.msg_type_none)

            else -> msg = BaseApplication.instance.getString(R.string.msg_update_hint)
        }

        // cloudCustomData is optional JSON; empty or unparsable data leaves cloudCustomBean null.
        var cloudCustomBean: CloudCustomBean? = null
        val cloudCustomStr = message.cloudCustomData
        if (!cloudCustomStr.isNullOrEmpty()) {
            try {
                cloudCustomBean = GsonUtil.instance.fromJson(
                    cloudCustomStr, CloudCustomBean::class.java
                )?.apply {
                    //接收方: 1 改为 2, 2 改为 1, 其他不改
                    if (!message.isSelf) {
                        // The status is stored from the sender's side, so on received messages 1
                        // and 2 are swapped; for example a stored 1 becomes 2 for the receiver,
                        // while 0 or 3 stay as they are.
                        if (heartBeatStatus == 1) {
                            heartBeatStatus = 2
                        } else if (heartBeatStatus == 2) {
                            heartBeatStatus = 1
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Display fields come from both the conversation (name, face, unread, pinned) and its last
        // message (text, time, read flags); showName is trimmed.
        val showType = ChatMessageInfoUtil.getShowType(message.elemType)
        val imRecentConversation = ImRecentConversation(
            msgId = message.msgID,
            msgType = showType,
            customBean = customBean, userId = userId,
            localCustomInt = message.localCustomInt,
            conversationID = item.conversationID, faceUrl = item.faceUrl, showName = item.showName.trim(),
            unreadCount = item.unreadCount, elemType = message.elemType,
            isSelf = message.isSelf, status = message.status,
            timestamp = message.timestamp, showTime = TimeUtils.getTimeShowString(message.timestamp, false),
            isRead = message.isRead, textElemText = msg, cloudCustomBean = cloudCustomBean,
            isPinned = item.isPinned, isPeerRead = message.isPeerRead
        )
        // 过滤自己
        if (imRecentConversation.userId == UserManager.instance.userInfo?.uid) return null
        return imRecentConversation
    }

    /**
     * 合并 filteredList 到 conversations, 查询在线状态,
     * 按时效裁剪、排序并分到活跃/非活跃列表, 最后同步到 UserManager。
     */
    private fun applyConversations(filteredList: List<ImRecentConversation>) {
        // Merges each incoming item into conversations by removing any existing equal entry and
        // appending the new one. Before that, it keeps the old entry's local priority flag and
        // non-zero heartbeat status and updates online info.
        val unknownOnlineSessions = mutableListOf<String>()
        for (imRecentConversation in filteredList) {
            if (conversations.contains(imRecentConversation)) {
                val index = conversations.indexOf(imRecentConversation)
                val item = conversations[index]
                //合并原来的部分优先级状态
                if (item.localCustomInt == 1) {
                    imRecentConversation.localCustomInt = 1
                }

                //新会话心跳状态为 0 时沿用原会话的状态
                if (item.cloudCustomBean?.heartBeatStatus != 0 && imRecentConversation.cloudCustomBean?.heartBeatStatus == 0) {
                    imRecentConversation.cloudCustomBean?.heartBeatStatus =
                        item.cloudCustomBean?.heartBeatStatus
                }

                //在线状态
                val myDecoration = if (imRecentConversation.isSelf) {
                    //我发的,以receiverDecoration为准
                    imRecentConversation.cloudCustomBean?.receiverDecoration
                } else {
                    //对方发的,以senderDecoration为准
                    imRecentConversation.cloudCustomBean?.senderDecoration
                }
                // An existing online entry is updated only when the message's cloud timestamp is
                // newer. For example, a stored 100 with an incoming 120 marks the user online and
                // takes the decoration; an incoming 90 changes nothing.
                if (userOnlineMap.contains(imRecentConversation.userId)) {
                    val userOnlineBean = userOnlineMap[imRecentConversation.userId]
                    val newTimestamp = imRecentConversation.cloudCustomBean?.timestamp ?: 0L
                    val oldTimestamp = userOnlineBean?.timestamp ?: 0L
                    if (newTimestamp > oldTimestamp) {
                        //对比时间戳,只以最新的时间戳为准
                        userOnlineBean?.isOnline = 1
                        userOnlineBean?.timestamp =
                            imRecentConversation.cloudCustomBean?.timestamp ?: 0L
                        userOnlineBean?.decoration = myDecoration
                    }
                } else {
                    // First sighting of this user seeds the map from the conversation's own online
                    // value.
                    userOnlineMap[imRecentConversation.userId] = UserOnlineBean(
                        imRecentConversation.userId,
                        imRecentConversation.online
                    )
                }

                // Removing by index before filterAndAdd avoids duplicates; the append position
                // does not matter because the list is sorted below.
                conversations.removeAt(index)
                filterAndAdd(conversations, imRecentConversation)
            } else {
                filterAndAdd(conversations, imRecentConversation)

                if (imRecentConversation.isUser) {
                    unknownOnlineSessions.add(imRecentConversation.userId)
                }
            }
        }

        // Online status is only requested when the map already has entries, so it is never fetched
        // while userOnlineMap is still empty.
        if (filteredList.isNotEmpty() && userOnlineMap.isNotEmpty()) {
            //获取用户在线状态
            fetchUserOnlineStatus(filteredList.map { it.userId })
        }

        // Second pass over the whole list, so conversations that have aged past the delete limits
        // since the last update are dropped and deleted too, not only the new ones.
        val newConversations = ArrayList<ImRecentConversation>()
        for (item in conversations) {
            filterAndAdd(newConversations, item)
        }
        conversations.clear()
        conversations.addAll(newConversations)
        newConversations.clear()

        //会话时间倒序排序
        conversations.sortWith(
            compareBy<ImRecentConversation>({ it.isPinned }, { it.localCustomInt }, { it.timestamp })
        )
        // The ascending sort followed by reverse gives pinned first, then higher localCustomInt,
        // then newest timestamp.
        conversations.reverse()

        // Ages are computed in seconds against SDK timestamps, so the millisecond clock is divided
        // by 1000.
        val globalTimeStamp: Long = System.currentTimeMillis() / 1000

        primaryConversations.clear()
        otherConversations.clear()
        // Fate chats taken out of both lists; the fate-match list (/contact/match) shows them.
        val fateConversations = ArrayList<ImRecentConversation>()

        // Counts unread messages across every surviving conversation, active or not, for the
        // IM_UNREAD_COUNT event.
        var unReadCount = 0L
        conversations.forEach {
            unReadCount += it.unreadCount

            val imDiffTimeStamp: Long = globalTimeStamp - it.timestamp
            // Worked case for a male user with defaults: a chat 1800 s old passes both limits
            // (1800 ≤ 172800 and 1800 < 3600) and becomes active. At 18000 s it fails the second
            // test and is handled in the branches below.
            if (imDiffTimeStamp <= unreadMessagesSeconds && imDiffTimeStamp < unreadFateMessagesSeconds) {
                placeConversation(
                    primaryConversations, otherConversations, it
                )
            } else {
                //置顶/1001/1003 会话进活跃列表
                if (it.isPinned || it.userId == "1001" || it.userId == "1003") {
                    placeConversation(
                        primaryConversations, otherConversations, it
                    )
                } else {
                    // Older than the unread limit. For non-male users a fate-eligible chat is
                    // taken out of both lists. Otherwise chats the user sent stay active, unless
                    // the user is non-male and greeted, in which case they are dropped; received
                    // ones go to the inactive list.
                    if (imDiffTimeStamp > unreadMessagesSeconds) {
                        // Passing otherConversations as the first list means
                        // isRealConversation=true removes the item from both lists without adding
                        // it anywhere.
                        if (!UserManager.instance.isMale && imDiffTimeStamp >= unreadFateMessagesSeconds && fateEligible(
                                it
                            )
                        ) {
                            placeConversation(
                                otherConversations, primaryConversations, it, true
                            )
                            fateConversations.add(it)
                        } else if (it.isSelf) {
                            // Example: a non-male user's own message 3 days old (259200 > 172800)
                            // with isGreet = 1 ends in neither list; without isGreet it stays
                            // active.
                            if (!UserManager.instance.isMale && greetEnabled(it)) {
                                placeConversation(
                                    primaryConversations, otherConversations, it, true
                                )
                            } else {
                                placeConversation(
                                    primaryConversations, otherConversations, it
                                )
                            }
                        } else {
                            // Swapped argument order: the item is appended to otherConversations,
                            // the inactive list.
                            placeConversation(
                                otherConversations, primaryConversations, it
                            )
                        }
                    } else {
                        // Within the unread limit but past the fate limit: non-male fate-eligible
                        // chats are dropped from both lists, all others stay active.
                        if (!UserManager.instance.isMale && imDiffTimeStamp >= unreadFateMessagesSeconds && fateEligible(
                                it
                            )
                        ) {
                            placeConversation(
                                otherConversations, primaryConversations, it, true
                            )
                            fateConversations.add(it)
                        } else {
                            placeConversation(
                                primaryConversations, otherConversations, it
                            )
                        }
                    }
                }
            }
        }

        // Sync to UserManager
        UserManager.instance.recentConversations = conversations
        // UserManager receives the live synchronized lists themselves, so later edits here are
        // visible through it.
        UserManager.instance.onlineConversations = primaryConversations
        UserManager.instance.setRankedConversations(fateConversations)

        //会话消息 改变 push
        LiveEventBus.get<Any>("IM_UNREAD_COUNT").post(unReadCount)
    }

    /**
     * autofate=1 且 fateType 不为 1, 或 isGreet=1
     */
    private fun fateEligible(item: ImRecentConversation): Boolean =
        (item.cloudCustomBean?.autofate == 1 && item.cloudCustomBean?.fateType != 1)
                || item.cloudCustomBean?.isGreet == 1

    /** 打过招呼 */
    private fun greetEnabled(item: ImRecentConversation): Boolean =
        item.cloudCustomBean?.isGreet == 1

    /**
     * 从两个列表中移除 item, 非倒流时再加入 primaryList
     */
    private fun placeConversation(
        primaryList: MutableList<ImRecentConversation>,
        otherList: MutableList<ImRecentConversation>,
        item: ImRecentConversation,
        isRealConversation: Boolean = false
    ) {
        // Removes the item from both lists first so that it never appears twice. The flag then
        // decides whether it is appended to the first list or left out of both.
        for (conversation in listOf(primaryList, otherList)) {
            if (conversation.contains(item)) conversation.remove(item)
        }
        // Whichever list is passed first receives the item, so callers choose active or inactive
        // by argument order.
        if (!isRealConversation) primaryList.add(item)
    }

    /**
     * Removes every unpinned conversation locally and asks the SDK to delete each one, then
     * republishes lists and unread total; it sets LiveData with value, so it must run on the main
     * thread.
     */
    fun clearUnpinnedConversations() {
        synchronized(lock) {
            val convIdsToDelete = mutableSetOf<String>()
            // Iterator removal lets items be dropped while scanning; the set means a conversation
            // found in several lists is deleted from the SDK only once.
            for (list in listOf(otherConversations, primaryConversations, conversations)) {
                val c = list.iterator()
                while (c.hasNext()) {
                    val item = c.next()
                    if (!item.isPinned) {
                        convIdsToDelete.add(item.conversationID)
                        c.remove()
                    }
                }
            }

            // SDK deletions run only after the local lists are cleared; their results are ignored,
            // so the local state does not wait on them.
            for (convId in convIdsToDelete) {
                V2TIMManager.getConversationManager().deleteConversation(
                    convId,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                        }

                        override fun onError(code: Int, desc: String?) {
                        }
                    }
                )
            }

            // Sync to UserManager
            UserManager.instance.recentConversations = conversations
            UserManager.instance.onlineConversations = primaryConversations

            // The unread total is recomputed from the pinned conversations that remain, and
            // replaces the previous count on the event bus.
            primaryConversationLiveData.value = primaryConversations

            var totalUnread = 0L
            conversations.forEach { totalUnread += it.unreadCount }
            LiveEventBus.get<Any>("IM_UNREAD_COUNT").post(totalUnread)
        }
    }

    /**
     * Unregisters the SDK listeners so that callbacks no longer reach this ViewModel after it is
     * cleared.
     */
    override fun onCleared() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(imMessageListener)
        super.onCleared()
    }

    /**
     * Deletes the conversation on the SDK side only; callers are responsible for leaving it out of
     * local lists.
     */
    private fun deleteConversation7(item: ImRecentConversation) {
        V2TIMManager.getConversationManager().deleteConversation(
            item.conversationID,
            object : V2TIMCallback {
                override fun onSuccess() {
                }

                override fun onError(code: Int, desc: String?) {
                }
            }
        )
    }


    /**
     * 按时效过滤会话, 过期的会话从 IM 中删除
     */
    private fun filterAndAdd(
        primaryConversations: MutableList<ImRecentConversation>,
        imRecentConversation: ImRecentConversation
    ) {
        // Adds the conversation to the given list unless it is past the delete limits, in which
        // case it is deleted from the SDK instead. The given list is either conversations or a
        // fresh list.
        val globalTimeStamp: Long = System.currentTimeMillis() / 1000
        val imDiffTimeStamp: Long = globalTimeStamp - imRecentConversation.timestamp
        // Worked case with defaults: 100000 s old is within 14 days but past 24 hours. It is
        // deleted only if autofate is 1 and degree is null or empty; otherwise it is kept.
        if (imDiffTimeStamp <= deleteMessagesSeconds && imDiffTimeStamp <= deleteFateMessagesSeconds) {
            primaryConversations.add(imRecentConversation)
        } else {
            // This userId is always kept, whatever its age.
            if (imRecentConversation.userId == "1003") {
                //1003 不删除
                primaryConversations.add(imRecentConversation)
            } else if (imDiffTimeStamp > deleteMessagesSeconds) {
                deleteConversation7(imRecentConversation)
                deletedAny = true
            } else {
                // Past the fate limit only: conversations without autofate = 1, or with a
                // non-empty degree, are kept.
                if (imDiffTimeStamp > deleteFateMessagesSeconds && imRecentConversation.cloudCustomBean?.autofate == 1) {
                    val isNullDegree = imRecentConversation.cloudCustomBean?.degree.isNullOrEmpty()
                    if (isNullDegree) {
                        deleteConversation7(imRecentConversation)
                        deletedAny = true
                    } else {
                        primaryConversations.add(imRecentConversation)
                    }
                } else {
                    primaryConversations.add(imRecentConversation)
                }
            }
        }
    }


    /**
     * Fetches up to 500 conversations starting at nextSeq and stores the SDK's finished flag and
     * next cursor for the following call.
     */
    fun loadConversationList() {
        V2TIMManager.getConversationManager().getConversationList(nextSeq,
            500, object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult) {
                    finished = v2TIMConversationResult.isFinished
                    nextSeq = v2TIMConversationResult.nextSeq
                    val conversationList = v2TIMConversationResult.conversationList
                    // The batch is handed to updateConversations on a coroutine, so the SDK
                    // callback returns without waiting for the merge.
                    viewModelScope.launch(Dispatchers.Main) {
                        updateConversations(conversationList, false)
                    }

                }

                override fun onError(i: Int, s: String?) {
                    AppLogger.error("IM Status: $i desc: $s")
                }
            })
    }

    /**
     * 加载置顶会话
     */
    fun loadPinnedConversations() {
        // A null data field leaves the previous pinned list in place.
        launch({ repository.getPinnedConversationList() }, {
            val data = it.data
            if (data != null) {
                conversationLiveData.value = data
            }
        })
    }

    /**
     * 获取任务列表
     */
    fun loadTasks() {
        launch({ repository.getTask() }, { taskLiveData.value = it.data })
    }

    /**
     * 获取用户在线状态
     */
    fun fetchUserOnlineStatus(userIdList: List<String>) {
        // The response only feeds userOnlineLiveData; userOnlineMap is not updated from it here.
        launch({ repository.getUserOnlineStatus(BaseRequest(uidList = userIdList)) }, {
            val data = it.data
            if (data != null) {
                userOnlineLiveData.value = data
            }
        })
    }

    /**
     * 注册最近会话监听器
     */
    fun registerConversationListener() {
        // Must be called by the owner; unlike refreshAdvancedMsgListener it does not remove first,
        // so repeated calls are not guarded here.
        V2TIMManager.getConversationManager().addConversationListener(conversationListener)
    }


    /**
     * 同步置顶会话到服务端
     */
    fun syncPinnedToServer(conversations: List<ImRecentConversation>) {
        // On success the returned list, or an empty list when data is null, replaces the pinned
        // LiveData; failures leave it unchanged.
        launch({ repository.pinnedConversation(conversations) }, {
            if (it.isSuccess) {
                conversationLiveData.value = it.data ?: emptyList()
            }
        })
    }


    /**
     * 通知消费者处理最近会话数据
     */
    private fun sendConversationData(
        isLoadMore: Boolean, conversations: List<ImRecentConversation>
    ) {
        // postValue is used because this runs on the IO dispatcher. It posts the shared
        // primaryConversations list itself, not the filtered batch, and the batch is only used to
        // decide whether to post.
        viewModelScope.launch(Dispatchers.IO) {
            if (!isLoadMore || conversations.isNotEmpty()) {
                primaryConversationLiveData.postValue(primaryConversations)
            }
        }
    }

    /**
     * 标记已读
     */
    fun markAsRead(userId: String) {
        // Marks all messages with this user as read through the SDK. Both outcomes are ignored,
        // and the unread count updates only when the SDK reports a conversation change.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(
            userId,
            object : V2TIMCallback {
                override fun onSuccess() {
                }

                override fun onError(code: Int, desc: String?) {
                }
            }
        )
    }

    /**
     * 获取banner列表
     */
    fun loadBanners(showLoc: Int) {
        // showLoc is passed straight to the repository; a null data field keeps the previous
        // banners.
        launch({ repository.getBannerList(showLoc) }, {
            val data = it.data
            if (data != null) {
                bannerLiveData.value = data
            }
        })
    }
}
