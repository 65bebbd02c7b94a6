/*
 * Keeps the home screen's list of recent one-to-one conversations. It builds that list from
 * conversations fetched by getConversationList or pushed to the listener that
 * registerConversationListener installs. Both paths run changeConversation2ShowType on the IO
 * dispatcher under lock, which converts each IM conversation into an ImRecentConversation and
 * merges it into conversations. It drops or deletes expired entries through addIfNotExpired, sorts
 * the list newest first and rebuilds fateConversations. sendData then publishes the converted
 * batch on the main thread, to firstPageLiveData on the first load and to fateLiveData afterwards.
 * The age limits come from remote config and may change after construction; onCleared removes the
 * listener.
 */
package com.garrovia.chat.home.ui.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.extension.isGroupConversation
import com.garrovia.chat.common.extension.isNotSystemConversation
import com.garrovia.chat.common.extension.isOnlineUser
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
import com.garrovia.chat.common.util.getTimeShowString
import com.garrovia.chat.common.util.im.ChatMessageInfoUtil
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.home.model.MsgRepository
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.Collections
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared state is written from IO coroutines and IM callbacks; the synchronized collections guard
 * single calls, while whole rebuilds of the lists rely on lock.
 */
class RecentContactFateViewModel : BaseViewModel() {
    /**
     * Paging cursor passed to getConversationList and replaced by each successful result; it
     * starts at 0, so the first call reads from the beginning.
     */
    var nextSeq: Long = 0
    /**
     * Mirrors the isFinished flag of the last page fetched.
     */
    var finished = false
    /**
     * Conversation count at the last publish; sendData compares the current size against it to
     * decide whether a new-message event fires.
     */
    var lastCount = 0
    var lastLoadTime = 0L

    /**
     * Set to true whenever addIfNotExpired asks IM to delete a conversation, and never reset in
     * this class.
     */
    var hasDeletedExpired = false

    /**
     * Serializes changeConversation2ShowType and clearConversationsWithoutPin, so one rebuild of
     * the lists cannot interleave with another.
     */
    val lock = Any()

    var unreadMessagesSeconds = (24 * 60 * 60 * 2).toLong() //默认2天内消息为新消息
    /**
     * Maximum conversation age in seconds before addIfNotExpired deletes a conversation outright;
     * the 14-day default is 1,209,600.
     */
    var deleteMessagesSeconds = (24 * 60 * 60 * 14).toLong() //默认14天内消息加载显示
    /**
     * Shorter age limit, 86,400 seconds by default; past it, automatic fate conversations without
     * a degree are deleted and the rest are kept.
     */
    var deleteFateMessagesSeconds = (24 * 60 * 60 * 1).toLong() //默认24h内消息加载显示

    /**
     * The config arrives through a callback, so the defaults above apply until it runs; a zero or
     * negative config value keeps the default.
     */
    init {
        //远程配置
        CommonConfigManager.getAppConfig { appConfig ->
            if (appConfig.unreadMessagesSeconds > 0) unreadMessagesSeconds = appConfig.unreadMessagesSeconds
            if (appConfig.deleteMessagesSeconds > 0) deleteMessagesSeconds = appConfig.deleteMessagesSeconds
            if (appConfig.deleteFateMessagesSeconds > 0) deleteFateMessagesSeconds = appConfig.deleteFateMessagesSeconds
        }
    }

    private val repo: MsgRepository by lazy { MsgRepository() }

    // 会话列表
    val conversations = Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    /** 会话列表用户在线状态;   key = userId; value = 在线状态 */
    val onlineUsers = Collections.synchronizedMap(hashMapOf<String, UserOnlineBean>())

    /**
     * Cleared on every rebuild and only removed from by moveToFront and
     * clearConversationsWithoutPin.
     */
    var greetConversations = Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    /**
     * Rebuilt from conversations on every refresh; it keeps unpinned entries that are auto fate
     * with a fateType other than 1, or greetings, and only when the current user is not male.
     */
    val fateConversations = Collections.synchronizedList(mutableListOf<ImRecentConversation>())

    // 会话列表（用于通知）LiveData
    var conversationLiveData = MutableLiveData<MutableList<ImRecentConversation>>()
    /**
     * Receives the converted batch of every change after the first load; sendData sets it on the
     * main thread.
     */
    var fateLiveData = MutableLiveData<MutableList<ImRecentConversation>>()
    /**
     * Receives the converted batch of the initial load from getConversationList.
     */
    var firstPageLiveData = MutableLiveData<MutableList<ImRecentConversation>>()

    /**
     * 横幅
     */
    val bannerLiveData = MutableLiveData<BannerResponse>()

    /**
     * 在线状态
     */
    val onlineStatusLiveData = MutableLiveData<UserOnlineListResponse>()

    /**
     * 消息任务数据源
     */
    val messageTaskLiveData = MutableLiveData<List<MessageTaskResponse>>()

    /** 会话变更监听器 */
    private val v2TIMConversationListener by lazy {
        // Changed and new conversations both go through the same conversion with isFirst false, so
        // they publish to fateLiveData; runCatching swallows any failure.
        val listener = object : V2TIMConversationListener() {
            override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
                super.onConversationChanged(conversationList)
                AppLogger.error("IM Status: onConversationChanged")
                viewModelScope.launch(Dispatchers.IO) {
                    kotlin.runCatching {
                        changeConversation2ShowType(conversationList, false)
                    }
                }
            }

            override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
                super.onNewConversation(conversationList)
                AppLogger.error("IM Status: onNewConversation")
                viewModelScope.launch(Dispatchers.IO) {
                    kotlin.runCatching {
                        changeConversation2ShowType(conversationList, false)
                    }
                }
            }

            override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
                super.onTotalUnreadMessageCountChanged(totalUnreadCount)
            }
        }
        listener
    }

    /**
     * 发送数据
     */
    private fun sendData(
        firstLoad: Boolean,
        data: MutableList<ImRecentConversation>
    ) {
        // LiveData.value may only be set on the main thread, hence the Main dispatcher.
        viewModelScope.launch(Dispatchers.Main) {
            if (firstLoad) {
                // The first load only records the baseline count, so it never fires the
                // new-message event.
                lastCount = conversations.size
                firstPageLiveData.value = data
            } else {
                fateLiveData.value = data
                // Example: 10 conversations at the last publish and 11 now posts NEW_MSG_EVENT
                // once, 10 ms later; an update that keeps the count at 10 posts nothing.
                if (conversations.size > lastCount) {
                    LiveEventBus.get<Any>("NEW_MSG_EVENT").postDelay(true, 10)
                }

                lastCount = conversations.size
            }
        }
    }

    /**
     * 置顶会话
     */
    fun pinConversation(conversationID: String, isPined: Boolean) {
        // 统计打点
        val str = if (isPined) "1" else "2"
        // The second argument is 1 when pinning and 2 when unpinning.
        HTlog.log(37, str, "1")
        // The result goes to PinCallback, which only reacts to a successful unpin.
        V2TIMManager.getConversationManager()
            .pinConversation(conversationID, isPined, PinCallback(isPined))
    }

    /**
     * 将会话移入目标列表（先从两个列表中移除）
     */
    private fun moveToFront(
        fateConversations: MutableList<ImRecentConversation>,
        greetConversations: MutableList<ImRecentConversation>,
        conversation: ImRecentConversation
    ) {
        // Removing the conversation from both lists first keeps it in at most one of them; it is
        // then appended to the end of fateConversations.
        if (fateConversations.contains(conversation)) {
            fateConversations.remove(conversation)
        }
        if (greetConversations.contains(conversation)) {
            greetConversations.remove(conversation)
        }
        fateConversations.add(conversation)
    }

    /**
     * Converts a batch of IM conversations and merges it into conversations under lock. Each
     * converted entry replaces its older copy, keeping the old local flag and nonzero heartbeat
     * status, and updates onlineUsers. The whole list is then re-filtered by age, sorted and split
     * into fateConversations. This work sits in finally, so a failure midway still merges and
     * publishes whatever was converted before it.
     */
    private fun changeConversation2ShowType(
        tempList: List<V2TIMConversation?>?,
        isFirst: Boolean
    ) {
        synchronized(lock) {
            val tempConversations = mutableListOf<ImRecentConversation>()
            // An empty or null batch still publishes an empty list, so observers get a callback.
            if (tempList.isNullOrEmpty()) {
                val _tempConversations = tempConversations
                sendData(isFirst, _tempConversations)
                return
            }
            try {
                tempList.forEach { conversation ->
                    if (conversation == null) return@forEach
                    if (conversation.userID.isNullOrEmpty()) return@forEach

                    // 仅处理单聊会话
                    if (conversation.type != 1) return@forEach

                    // Conversations with no last message cannot be previewed and are skipped.
                    val lastMessage = conversation.lastMessage ?: return@forEach

                    val customCloud = lastMessage.cloudCustomData
                    var heartBeat: CustomBean? = null
                    var cloudCustomBean: CloudCustomBean? = null
                    // The element type picks the preview text: a text body, a custom description,
                    // a fixed label for image or voice, or an update hint for anything else.
                    val content: String = when (lastMessage.elemType) {
                        0 -> BaseApplication.instance.getString(R.string.msg_type_none) // 不存在的消息
                        1 -> lastMessage.textElem.text // 文本消息
                        2 -> {
                            var str = "" //自定义消息摘要
                            try {
                                str = lastMessage.customElem.description
                                val customElem = lastMessage.customElem
                                if (customElem != null && customElem.data != null) {
                                    // The custom payload bytes are parsed as a CustomBean; a parse
                                    // failure leaves heartBeat null but keeps the description
                                    // already read.
                                    heartBeat = GsonUtil.instance.fromJson(String(customElem.data), CustomBean::class.java)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            str
                        } //自定义消息
                        3 -> BaseApplication.instance.getString(R.string.msg_type_pic) // 图片消息
                        4 -> BaseApplication.instance.getString(R.string.msg_type_voice) // 语音消息
                        else -> BaseApplication.instance.getString(R.string.msg_update_hint) // 不支持的消息
                    }
                    // 自定义数据
                    if (!customCloud.isNullOrEmpty()) {
                        try {
                            cloudCustomBean =
                                GsonUtil.instance.fromJson(customCloud, CloudCustomBean::class.java)
                            // 非本人发送时切换心跳状态
                            if (!lastMessage.isSelf) {
                                // When the peer sent the message, status 1 becomes 2 and 2 becomes
                                // 1; other values, and messages sent by this user, keep the parsed
                                // value.
                                if (cloudCustomBean?.heartBeatStatus == 1) {
                                    cloudCustomBean?.heartBeatStatus = 2
                                } else if (cloudCustomBean?.heartBeatStatus == 2) {
                                    cloudCustomBean?.heartBeatStatus = 1
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val type = ChatMessageInfoUtil.getMsgType(lastMessage.elemType)

                    // nickName is trimmed, and timeText is formatted once here from the message
                    // timestamp.
                    val recentConversation = ImRecentConversation(
                        msgId = lastMessage.msgID,
                        msgType = type,
                        customBean = heartBeat,
                        userId = conversation.userID,
                        localCustomInt = lastMessage.localCustomInt,
                        conversationID = conversation.conversationID,
                        faceUrl = conversation.faceUrl,
                        showName = conversation.showName.trim(),
                        unreadCount = conversation.unreadCount,
                        elemType = lastMessage.elemType,
                        isSelf = lastMessage.isSelf,
                        status = lastMessage.status,
                        timestamp = lastMessage.timestamp,
                        showTime = getTimeShowString(lastMessage.timestamp, false),
                        isRead = lastMessage.isRead,
                        isPinned = conversation.isPinned,
                        textElemText = content,
                        cloudCustomBean = cloudCustomBean,
                        isPeerRead = lastMessage.isPeerRead
                    )

                    // 不展示与自己的会话
                    if (recentConversation.userId != UserManager.instance.userInfo?.uid) {
                        tempConversations.add(recentConversation)
                    }
                }
            } catch (e: Exception) {
                // Any exception stops the loop; entries converted so far still go through the
                // merge in finally.
                e.printStackTrace()
            } finally {
                val messageList = mutableListOf<String>()

                for (_conversation in tempConversations) {
                    // The lookup relies on ImRecentConversation equality; a match means an older
                    // copy is already stored and gets replaced.
                    if (conversations.contains(_conversation)) {
                        // 原来存在的，删除掉，以更新本地离线未读信息
                        val position = conversations.indexOf(_conversation)
                        val recentContact = conversations[position]

                        // Once the local flag is 1 it stays 1, even if the fresh IM data carries
                        // another value.
                        if (recentContact.localCustomInt == 1) {
                            _conversation.localCustomInt = 1
                        }

                        // 旧会话心跳状态不为0且新会话为0时，沿用旧会话的心跳状态
                        if (recentContact.cloudCustomBean?.heartBeatStatus == 0) {

                        } else if (_conversation.cloudCustomBean?.heartBeatStatus == 0) {
                            // Example: old status 2 and new status 0 gives 2; an old status of 0
                            // keeps the new value; a new status of 1 stays 1.
                            _conversation.cloudCustomBean?.heartBeatStatus =
                                recentContact.cloudCustomBean?.heartBeatStatus
                        }

                        // The decoration comes from the other party: the receiver's when this user
                        // sent the last message, the sender's otherwise.
                        val _decoration = if (_conversation.isSelf) {
                            _conversation.cloudCustomBean?.receiverDecoration
                        } else {
                            _conversation.cloudCustomBean?.senderDecoration
                        }

                        // A known user is updated only when the message carries a newer cloud
                        // timestamp. Example: stored 100 and message 120 sets online to 1, the
                        // timestamp to 120 and the decoration; a message timestamp of 90 changes
                        // nothing.
                        if (onlineUsers.containsKey(_conversation.userId)) {
                            val timestamp = _conversation.cloudCustomBean?.timestamp ?: 0L
                            if (timestamp > (onlineUsers[_conversation.userId]?.timestamp ?: 0L)) {
                                onlineUsers[_conversation.userId]?.isOnline = 1
                                onlineUsers[_conversation.userId]?.timestamp =
                                    _conversation.cloudCustomBean?.timestamp ?: 0L
                                onlineUsers[_conversation.userId]?.decoration = _decoration
                            }
                        } else {
                            // The first sighting stores a bean built from the conversation's own
                            // online value.
                            onlineUsers[_conversation.userId] = UserOnlineBean(
                                _conversation.userId,
                                _conversation.online
                            )
                        }

                        // The old copy is removed by index and the new one appended; the sort
                        // below restores the order.
                        conversations.removeAt(position)

                        addIfNotExpired(conversations, _conversation)
                    } else {
                        // 原来本地没存在的，加入
                        addIfNotExpired(conversations, _conversation)

                        if (_conversation.isUser) {
                            messageList.add(_conversation.userId)
                        }
                    }
                }

                // 查询会话用户的在线状态
                if (tempConversations.isNotEmpty() && onlineUsers.isNotEmpty()) {
                    // Statuses are requested only when onlineUsers already holds entries; the
                    // reply lands in onlineStatusLiveData.
                    getUserOnlineStatus(tempConversations.map { it.userId })
                }

                // Every stored conversation is re-checked against the age limits, so entries that
                // aged out since the last refresh are dropped here and deleted from IM.
                val newList = mutableListOf<ImRecentConversation>()
                conversations.forEach {
                    addIfNotExpired(newList, it)
                }

                conversations.clear()
                conversations.addAll(newList)
                newList.clear()

                // 按时间、是否有未读、userId 排序后倒序
                conversations.sortWith(
                    compareBy<ImRecentConversation>(
                        { sortIt -> sortIt.timestamp },
                        { sortIt -> sortIt.unreadCount > 0 },
                        { sortIt -> sortIt.userId })
                )
                // The sort ascends by timestamp, then by unread (false before true), then by
                // userId. Reversing it gives newest first; among equal timestamps, unread entries
                // and higher user IDs come first.
                conversations.reverse()

                val currentTime = System.currentTimeMillis() / 1000
                // Both derived lists are rebuilt from scratch on every refresh.
                fateConversations.clear()
                greetConversations.clear()
                conversations.forEach {
                    // Pinned conversations never become fate entries, and for male users
                    // fateConversations stays empty.
                    if (!it.isPinned && !UserManager.instance.isMale) {
                        val filterFateConditionA =
                            it.cloudCustomBean?.autofate == 1 && it.cloudCustomBean?.fateType != 1
                        val filterFateConditionB = it.cloudCustomBean?.isGreet == 1
                        when {
                            filterFateConditionA || filterFateConditionB -> {
                                moveToFront(fateConversations, greetConversations, it)
                            }
                        }
                    }
                }
                // Only this converted batch is published; the merged list stays in conversations.
                sendData(isFirst, tempConversations)
            }
        }
    }

    /**
     * 删除所有非置顶会话
     */
    fun clearConversationsWithoutPin() {
        // Deletes every unpinned conversation from all three lists and from IM. It then prunes
        // UserManager's cached recent conversations and posts the new unread total.
        synchronized(lock) {
            // A set, because one conversation may sit in several lists but is deleted only once.
            val deleteItems = mutableSetOf<String>()
            // Removing through the iterator filters each list in place while it is being walked.
            greetConversations.iterator().run {
                while (hasNext()) {
                    val next = next()
                    if (!next.isPinned) {
                        deleteItems.add(next.conversationID)
                        remove()
                    }
                }

            }
            fateConversations.iterator().run {
                while (hasNext()) {
                    val next = next()
                    if (!next.isPinned) {
                        deleteItems.add(next.conversationID)
                        remove()
                    }
                }

            }

            conversations.iterator().run {
                while (hasNext()) {
                    val next = next()
                    if (!next.isPinned) {
                        deleteItems.add(next.conversationID)
                        remove()
                    }
                }

            }
            // A working copy of the cached list, so the deletions can be applied before it is
            // written back.
            val remainConversations = UserManager.instance.recentConversations.toMutableList()
            deleteItems.forEach {
                V2TIMManager.getConversationManager().deleteConversation(
                    it,
                    ClearDeleteCallback()
                )
                remainConversations.removeAll { it1 -> it1.conversationID == it }
            }
            // Set directly rather than posted, so this method must be called on the main thread.
            fateLiveData.value = fateConversations
            UserManager.instance.recentConversations = remainConversations
            var totalUnReadCount = 0L

            // Example: two remaining pinned conversations with 3 and 4 unread post a total of 7.
            UserManager.instance.recentConversations.forEach {
                totalUnReadCount += it.unreadCount
            }
            LiveEventBus.get<Any>("IM_UNREAD_COUNT").post(totalUnReadCount)
        }
    }

    /**
     * Removing the listener stops IM callbacks from launching work in the cleared scope.
     */
    override fun onCleared() {
        V2TIMManager.getConversationManager().removeConversationListener(v2TIMConversationListener)
        super.onCleared()
    }

    /**
     * 注册会话变更监听
     */
    fun registerConversationListener() {
        // Registers the single lazy listener instance, the same one that onCleared removes.
        V2TIMManager.getConversationManager().addConversationListener(v2TIMConversationListener)
    }

    // 未过期的会话加入列表，过期的会话直接删除
    private fun addIfNotExpired(
        list: MutableList<ImRecentConversation>,
        conversation: ImRecentConversation
    ) {
        // Adds a conversation to list when it is young enough, otherwise may delete it from IM
        // instead. Ages are in seconds, measured from the last message timestamp. Example with the
        // defaults of 14 days and 1 day: 2 hours old is added; 3 days old is added unless it is
        // auto fate without a degree, which is deleted; 15 days old is deleted.
        val currentTime = System.currentTimeMillis() / 1000
        val diffTime = currentTime - conversation.timestamp
        // Both limits must hold for the fast path; with the defaults the one-day limit decides.
        if (diffTime <= deleteMessagesSeconds && diffTime <= deleteFateMessagesSeconds) {
            // 有效消息直接添加
            list.add(conversation)
            return
        }
        if(conversation.userId == "1003"){
            // 该账号的会话始终保留
            list.add(conversation)
            return
        }
        if(diffTime > deleteMessagesSeconds){
            // 过期消息 直接删除
            deleteConversation(conversation)
            hasDeletedExpired = true
            return
        }
        if(diffTime > deleteFateMessagesSeconds){
            // 超过Fate时限：自动缘分会话没有 degree 时删除，其余保留
            val isNotExpireFateConversations =
                if (conversation.cloudCustomBean?.autofate == 1) {
                    // A non-empty degree keeps the conversation; a missing or empty degree deletes
                    // it.
                    conversation.cloudCustomBean?.degree.isNullOrEmpty()
                        ?.not() == true
                } else {
                    true
                }

            if(isNotExpireFateConversations){
                // 显示的消息
                list.add(conversation)
            }else{
                // 过期消息 直接删除
                deleteConversation(conversation)
                hasDeletedExpired = true
            }
        }
    }

    /**
     * 删除会话
     */
    private fun deleteConversation(conversation: ImRecentConversation) {
        // DeleteCallback ignores the outcome; the caller has already left the item out of its
        // list.
        V2TIMManager.getConversationManager()
            .deleteConversation(conversation.conversationID, DeleteCallback())
    }

    /**
     * 获取会话列表
     */
    fun getConversationList() {
        // Requests up to 500 conversations starting at nextSeq, so a repeat call continues where
        // the last page ended. The page is processed as a first load, so it reaches
        // firstPageLiveData.
        V2TIMManager.getConversationManager().getConversationList(
            nextSeq,
            500,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult) {
                    // 获取会话成功
                    finished = v2TIMConversationResult.isFinished
                    // The cursor advances before the page is processed.
                    nextSeq = v2TIMConversationResult.nextSeq
                    val conversationList = v2TIMConversationResult.conversationList

                    viewModelScope.launch(Dispatchers.IO) {
                        kotlin.runCatching {
                            changeConversation2ShowType(conversationList, true)

                            // LinkedHashSet drops duplicate IDs and keeps the order in which they
                            // were found.
                            val targetList: MutableSet<String> = LinkedHashSet();
                            conversationList.forEach {
                                // IDs are chosen from the raw page with the shared extension
                                // checks, against the current onlineUsers, and a single status
                                // request covers all of them.
                                if (it.isGroupConversation() && it.isNotSystemConversation() && it.isOnlineUser(onlineUsers)) {
                                    targetList.add(it.userID)
                                }
                            }
                            if (targetList.isNotEmpty()) {
                                getUserOnlineStatus(targetList.toList())
                            }
                        }
                    }
                }

                // Failures are only logged; nextSeq and finished keep their previous values.
                override fun onError(code: Int, desc: String?) {
                    // 获取会话失败
                    AppLogger.error("IM Status: $code desc: $desc")
                }
            })
    }

    /**
     * 获取会话在线状态
     * @param userIdList 用户 ID 集合
     */
    fun getUserOnlineStatus(userIdList: List<String>) {
        // A response whose data is null leaves onlineStatusLiveData untouched.
        launchRequest({
            val request = BaseRequest(
                userIdList = userIdList
            )
            repo.getUserOnlineStatus(request)
        }, {
            it.data?.let {
                onlineStatusLiveData.value = it
            }
        })
    }

    /** 清除未读 */
    fun markRead(userId: String) {
        // The result goes to MarkReadCallback, which ignores both outcomes.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, MarkReadCallback())
    }


    /**
     * 获取横幅列表
     */
    fun getBannerList(location:Int) {
        // location goes to the repository unchanged; only non-null data updates bannerLiveData.
        launchRequest({
            repo.getBannerList(location)
        }, { bannerResponse ->
            bannerResponse.data?.let { bannerResp ->
                bannerLiveData.value = bannerResp
            }
        })
    }

}
