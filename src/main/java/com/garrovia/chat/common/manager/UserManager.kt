/*
 * Holds the signed-in user's profile and session flags in one process-wide instance. It answers
 * profile-completeness and account-state questions from that profile and keeps several
 * conversation lists in memory, all guarded by one shared lock. The pinned list is also persisted
 * through MmkvUtil under a key built from cachePrefix and cacheSuffix, so cacheSuffix must be set
 * before pinned conversations are read or saved. updateUserInfo stores the uid under
 * USER_ID_CACHE, which reportUserId reads back for crash reporting. Heart actions pass through
 * runIfNotRestricted, which shows a toast instead of running when the profile state is frozen or
 * muted.
 */
package com.garrovia.chat.common.manager

import android.graphics.drawable.NinePatchDrawable
import android.util.Log
import android.view.ViewGroup
import androidx.collection.LruCache
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.launchScoped
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.IMPinnedListData
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.ReportPayingBean
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AnimUtil
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.MmkvUtil
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.MainScope
import java.util.ArrayList
import java.util.Collections

/**
 * The constructor is private, so the only instance is the one handed out by getInstance.
 */
class UserManager private constructor() {
    @get:JvmName("userInfoValue")
    var userInfo: UserBaseInfoResponse? = null
        private set

    @get:JvmName("chatConfigValue")
    @set:JvmName("chatConfigAssign")
    var chatConfig: ImChatResponse? = null
    @set:JvmName("teenRestrictedAssign")
    var teenRestricted: Boolean = false
    @set:JvmName("frozenFlagAssign")
    var frozenFlag: Boolean = false
    @set:JvmName("mutedFlagAssign")
    var mutedFlag: Boolean = false
    private var ready: Boolean = false
    @set:JvmName("pendingSyncAssign")
    var pendingSync: Boolean = false
    private var teenPending: Boolean = false
    private var profileLoaded: Boolean = false
    @get:JvmName("sessionCountValue")
    @set:JvmName("sessionCountAssign")
    var sessionCount: Int = 0

    /**
     * reportPaying sends both ids together as one set; an id that is null is left out of the
     * request.
     */
    private var payingIdFirst: String? = null
    @get:JvmName("payingIdSecondValue")
    @set:JvmName("payingIdSecondAssign")
    var payingIdSecond: String? = null

    /**
     * This is the public monitor shared by every conversation list getter and setter. The getters
     * return the live list rather than a copy, so a caller iterating one should hold this lock
     * too.
     */
    val lock = Any()
    private val scope = MainScope()
    private val repository: UserRepository by lazy { UserRepository() }

    /**
     * Without a sizeOf override, LruCache counts each drawable as one unit, so at most 50 entries
     * are kept before the least recently used is evicted.
     */
    @get:JvmName("ninePatchCacheValue")
    val ninePatchCache: LruCache<String, NinePatchDrawable> by lazy {
        LruCache(50)
    }

    /**
     * Each list is a synchronized wrapper and is additionally guarded by lock, so a setter's clear
     * and addAll run as one unit.
     */
    private var recentConversationList: MutableList<ImRecentConversation> = Collections.synchronizedList(
        ArrayList()
    )

    private var friendConversationList: MutableList<ImRecentConversation> = Collections.synchronizedList(
        ArrayList()
    )
    private var onlineConversationList: MutableList<ImRecentConversation> = Collections.synchronizedList(
        ArrayList()
    )

    private var rankedConversationList: MutableList<ImRecentConversation> = Collections.synchronizedList(
        ArrayList()
    )
    var pinnedConversationList: MutableList<ImRecentConversation> = Collections.synchronizedList(
        ArrayList()
    )

    var lastKey: String? = ""

    /**
     * Together with cacheSuffix this forms the pinned-list storage key, e.g. cacheSuffix "abc"
     * gives "tc_abc".
     */
    private var cachePrefix: String = "tc"
    var cacheSuffix: String = ""

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * create only one instance.
         */
        private val instanceHolder = lazy { UserManager() }
        fun getInstance(): UserManager = instanceHolder.value

        // The same instance under the other names callers read it by.
        @get:JvmName("instanceValue")
        val instance: UserManager
            get() = getInstance()

        val instanceLazy: UserManager
            get() = getInstance()

        @JvmName("instanceLazyOf")
        fun getInstanceLazy(): UserManager = getInstance()

        /**
         * Runs before the home page opens for the "/toExperience" route. No state of the app is
         * kept for the experience, so nothing is set here.
         */
        fun startExperience() {}

        fun openUserDetail(userId: String) {
            PageRouter.navigateWithString("/home/userDetail", userId)
        }

        /**
         * getString2 may return null; the elvis operator turns that into an empty string.
         */
        fun getLoginToken(): String =
            MmkvUtil.getString2("LOGIN_TOKEN", "") ?: ""
    }


    /*
     * Property forms of the checks and lists below, for callers that read them as properties;
     * each hands on to its function.
     */
    @get:JvmName("uidValue")
    val uid: String?
        get() = getUid()

    @get:JvmName("isMaleValue")
    val isMale: Boolean
        get() = isMale()

    @get:JvmName("isVipValue")
    val isVip: Boolean
        get() = isVip()

    @get:JvmName("isRestrictedValue")
    val isRestricted: Boolean
        get() = isRestricted()

    @get:JvmName("isFrozenStateValue")
    val isFrozenState: Boolean
        get() = isFrozenState()

    @get:JvmName("isMutedStateValue")
    val isMutedState: Boolean
        get() = isMutedState()

    @get:JvmName("isFrozenFlagValue")
    val isFrozenFlag: Boolean
        get() = isFrozenFlag()

    @get:JvmName("isMutedFlagValue")
    val isMutedFlag: Boolean
        get() = isMutedFlag()

    @get:JvmName("isRealNameValue")
    val isRealName: Boolean
        get() = isRealName()

    @get:JvmName("isRealPortraitValue")
    val isRealPortrait: Boolean
        get() = isRealPortrait()

    @get:JvmName("isTeenModeValue")
    val isTeenMode: Boolean
        get() = isTeenMode()

    @get:JvmName("isTeenRestrictedValue")
    val isTeenRestricted: Boolean
        get() = isTeenRestricted()

    @get:JvmName("hasPhoneValue")
    val hasPhone: Boolean
        get() = hasPhone()

    @get:JvmName("hasHeightValue")
    val hasHeight: Boolean
        get() = hasHeight()

    @get:JvmName("hasAssetsValue")
    val hasAssets: Boolean
        get() = hasAssets()

    @get:JvmName("hasPurposeValue")
    val hasPurpose: Boolean
        get() = hasPurpose()

    @get:JvmName("hasNowLocationValue")
    val hasNowLocation: Boolean
        get() = hasNowLocation()

    val hasHometown: Boolean
        get() = hasHomeLocation()

    /** Whether the user has any conversation (the session count the conversation list sets). */
    val isCurrSessionExist: Boolean
        get() = getSessionCount() > 0

    @get:JvmName("recentConversationsValue")
    @set:JvmName("recentConversationsAssign")
    var recentConversations: List<ImRecentConversation>
        get() = getRecentConversations()
        set(value) = setRecentConversations(value)

    @get:JvmName("onlineConversationsValue")
    @set:JvmName("onlineConversationsAssign")
    var onlineConversations: List<ImRecentConversation>
        get() = getOnlineConversations()
        set(value) = setOnlineConversations(value)

    @get:JvmName("friendConversationsValue")
    val friendConversations: List<ImRecentConversation>
        get() = getFriendConversations()

    @get:JvmName("rankedConversationsValue")
    val rankedConversations: List<ImRecentConversation>
        get() = getRankedConversations()

    @get:JvmName("pinnedConversationsValue")
    val pinnedConversations: List<ImRecentConversation>
        get() = getPinnedConversations()

    /** The signed-in user's profile under the other names callers read it by. */
    fun getData(): UserBaseInfoResponse? = getUserInfo()

    fun getIMUserData(): UserBaseInfoResponse? = getUserInfo()

    fun getNinePatchCache(): LruCache<String, NinePatchDrawable> = ninePatchCache

    /** Set while a video call runs in the floating window. */
    var isVideoFloating: Boolean = false

    fun setFloatingVisible(visible: Boolean) {
        isVideoFloating = visible
    }

    fun isFigureAudited(): Boolean = userInfo?.isFigureAuditStatus() == true

    fun setTeenRestricted(flag: Boolean) {
        teenRestricted = flag
    }

    fun isTeenRestricted(): Boolean = teenRestricted

    fun isTeenMode(): Boolean = userInfo?.teenState == 1

    /**
     * With no profile loaded, this does nothing: the safe call skips the assignment and
     * saveUserIdCache returns early.
     */
    fun disableTeenState() {
        userInfo?.teenState = 0
        saveUserIdCache()
    }

    fun enableTeenState() {
        userInfo?.teenState = 1
        saveUserIdCache()
    }

    // Account state 7 means the account is frozen
    fun isFrozenState(): Boolean = userInfo?.state == 7

    // Account state 6 means the account is muted
    fun isMutedState(): Boolean = userInfo?.state == 6

    fun isVip(): Boolean = userInfo?.isVip == true

    fun setFrozenFlag(flag: Boolean) {
        frozenFlag = flag
    }

    fun isFrozenFlag(): Boolean = frozenFlag

    /**
     * This reads only the flags set through setFrozenFlag and setMutedFlag, not the profile state
     * that runIfNotRestricted checks.
     */
    fun isRestricted(): Boolean = getInstance().frozenFlag || getInstance().mutedFlag

    fun setMutedFlag(flag: Boolean) {
        mutedFlag = flag
    }

    fun isMutedFlag(): Boolean = mutedFlag

    fun isMale(): Boolean = userInfo?.sex == 1

    fun isReady(): Boolean = ready

    fun isPendingSync(): Boolean = pendingSync

    fun hasPhone(): Boolean = !userInfo?.phone.isNullOrEmpty()

    fun isRealName(): Boolean = userInfo?.isRealName() == true

    fun isRealPortrait(): Boolean = userInfo?.isRealPortrait() == true

    fun hasHeight(): Boolean = !userInfo?.height.isNullOrBlank()

    /**
     * Both ids must be positive, and a missing profile counts as 0. For example, province 3 with
     * city 0 gives false.
     */
    fun hasHomeLocation(): Boolean =
        (userInfo?.homeProvinceId ?: 0) > 0 && (userInfo?.homeCityId ?: 0) > 0

    fun hasNowLocation(): Boolean =
        (userInfo?.nowProvinceId ?: 0) > 0 && (userInfo?.nowCityId ?: 0) > 0

    fun hasAssets(): Boolean = !userInfo?.assets.isNullOrBlank()

    fun hasPurpose(): Boolean = !userInfo?.purpose.isNullOrBlank()

    fun setChatConfig(config: ImChatResponse?) {
        chatConfig = config
    }

    fun getChatConfig(): ImChatResponse? = chatConfig

    fun setTeenPending(flag: Boolean) {
        teenPending = flag
    }

    fun isTeenPending(): Boolean = teenPending

    fun setProfileLoaded(flag: Boolean) {
        profileLoaded = flag
    }

    fun isProfileLoaded(): Boolean = profileLoaded

    fun setReady(flag: Boolean) {
        ready = flag
    }

    fun setPendingSync(flag: Boolean) {
        pendingSync = flag
    }

    fun getSessionCount(): Int = sessionCount

    fun setSessionCount(count: Int) {
        sessionCount = count
    }

    fun getUid(): String? = userInfo?.uid

    /**
     * profileLoaded becomes true even when info is null. In that case the uid cache is not written
     * and TTMonitor receives an empty id.
     */
    fun updateUserInfo(info: UserBaseInfoResponse?) {
        profileLoaded = true
        userInfo = info
        saveUserIdCache()
        TTMonitor.setUserId(info?.uid ?: "")
    }

    fun getUserInfo(): UserBaseInfoResponse? = userInfo

    fun setPayingIdFirst(id: String?) {
        payingIdFirst = id
    }

    fun getPayingIdFirst(): String? = payingIdFirst

    fun setPayingIdSecond(id: String?) {
        payingIdSecond = id
    }

    fun getPayingIdSecond(): String? = payingIdSecond

    /**
     * A report is launched only when at least one paying id is set. The empty second lambda means
     * the result is ignored.
     */
    fun reportPaying(flag: Int) {
        if (payingIdFirst != null || payingIdSecond != null) {
            val request = ReportPayingBean(setOfNotNull(payingIdFirst, payingIdSecond), flag)
            launchScoped(
                scope,
                { repository.reportPaying(request) },
                {}
            )
        }
    }

    /**
     * Returns the list object itself. Later setter calls change the list the caller already holds.
     */
    fun getRecentConversations(): List<ImRecentConversation> = synchronized(lock) {
        recentConversationList
    }

    /**
     * Clearing and refilling under lock means readers holding lock never see a half-filled list.
     */
    fun setRecentConversations(data: List<ImRecentConversation>) {
        synchronized(lock) {
            recentConversationList.clear()
            recentConversationList.addAll(data)
        }
    }

    fun getFriendConversations(): List<ImRecentConversation> = synchronized(lock) {
        friendConversationList
    }

    fun setFriendConversations(data: List<ImRecentConversation>) {
        synchronized(lock) {
            friendConversationList.clear()
            friendConversationList.addAll(data)
        }
    }

    fun getOnlineConversations(): List<ImRecentConversation> = synchronized(lock) {
        onlineConversationList
    }

    fun setOnlineConversations(data: List<ImRecentConversation>) {
        synchronized(lock) {
            onlineConversationList.clear()
            onlineConversationList.addAll(data)
        }
    }

    fun getRankedConversations(): List<ImRecentConversation> = synchronized(lock) {
        rankedConversationList
    }

    fun setRankedConversations(data: List<ImRecentConversation>) {
        synchronized(lock) {
            rankedConversationList.clear()
            rankedConversationList.addAll(data)
        }
    }

    /**
     * Storage is read only while the in-memory list is empty, so an empty stored list is looked up
     * again on every call. The list is re-sorted in place on each call.
     */
    fun getPinnedConversations(): List<ImRecentConversation> = synchronized(lock) {
        // Load the persisted pinned list on first access
        if (pinnedConversationList.isEmpty()) {
            val key = "${cachePrefix}_${cacheSuffix}"
            Log.i("Key", key)
            val listObject = MmkvUtil.getNoClearObject(key, IMPinnedListData::class.java)
            listObject?.let { pinnedConversationList.addAll(it.list) }
        }
        // Newest first, then unread first, then by user id, all descending
        if (pinnedConversationList.isNotEmpty()) {
            // The sort is ascending, and false orders before true, so reversing puts the largest
            // timestamp first. For example, timestamps 5 and 9 end as 9, 5, and on equal
            // timestamps an unread entry comes before a read one.
            pinnedConversationList.sortWith(
                compareBy<ImRecentConversation> { it.timestamp }
                    .thenBy { it.unreadCount > 0 }
                    .thenBy { it.userId }
            )
            pinnedConversationList.reverse()
        }
        return@synchronized pinnedConversationList
    }

    /**
     * Entries are deduplicated by userId, and the first occurrence wins. For example, [A(u1),
     * B(u2), C(u1)] is stored as [A, B].
     */
    fun savePinnedConversations(data: List<ImRecentConversation>) {
        synchronized(lock) {
            val snapshot = ArrayList(data)
            pinnedConversationList.clear()
            snapshot.forEach { conversation ->
                if (pinnedConversationList.all { it.userId != conversation.userId }) {
                    pinnedConversationList.add(conversation)
                }
            }
            // Custom beans are not persisted
            pinnedConversationList.forEach {
                // The list holds the caller's own objects, so clearing these fields also clears
                // them on the conversations passed in.
                it.cloudCustomBean = null
                it.customBean = null
            }
            val pinnedData = IMPinnedListData(pinnedConversationList)
            val key = "${cachePrefix}_${cacheSuffix}"
            Log.i("Key1", key)
            // The list is written under the same key, in the same no-clear store, that
            // getPinnedConversations reads.
            MmkvUtil.putObjectNoClear(key, pinnedData)
        }
    }

    /**
     * Does nothing until a profile is loaded, so USER_ID_CACHE keeps its previous value.
     */
    fun saveUserIdCache() {
        val user = userInfo ?: return
        MmkvUtil.putString2("USER_ID_CACHE", user.uid)
    }

    /**
     * The frozen state (7) is checked before the muted state (6), so a frozen account always gets
     * the freeze toast. Otherwise the block runs immediately on the calling thread.
     */
    fun runIfNotRestricted(runnable: () -> Unit) {
        when {
            getInstance().isFrozenState() -> AppToast.show(R.string.account_freeze)
            getInstance().isMutedState() -> AppToast.show(R.string.account_mute)
            else -> runnable()
        }
    }

    /**
     * Each call creates a fresh view model whose heart result is observed against the activity's
     * lifecycle. Only success triggers the gift animation, the USER_HEART event carrying userId,
     * and onHeartSuccess. Failures produce no callback.
     */
    fun heartWithCallback(
        activity: FragmentActivity,
        parent: ViewGroup,
        userId: String,
        source: Int? = null,
        bizId: Int? = null,
        fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage,
        onHeartSuccess: () -> Unit = {},
    ) {
        getInstance().runIfNotRestricted {
            val viewModel = UserInfoViewModel()
            viewModel.heartResult.observeState(activity) {
                onSuccess {
                    AnimUtil.showGiftBitmap(parent, it.gift)
                    LiveEventBus.get<String>("USER_HEART").post(userId)
                    onHeartSuccess()
                }
            }
            viewModel.heart(userId, source, bizId, fromPage)
        }
    }

    /**
     * Works like heartWithCallback, except that failure and error both report false. When the
     * account is frozen or muted, onHeart is never called.
     */
    fun heartWithResultCallback(
        activity: FragmentActivity,
        parent: ViewGroup,
        userId: String,
        source: Int? = null,
        bizId: Int? = null,
        onHeart: (Boolean) -> Unit = {},
    ) {
        getInstance().runIfNotRestricted {
            val viewModel = UserInfoViewModel()
            viewModel.heartResult.observeState(activity) {
                onSuccess {
                    AnimUtil.showGiftBitmap(parent, it.gift)
                    LiveEventBus.get<String>("USER_HEART").post(userId)
                    onHeart(true)
                }
                onFailed { _, _ -> onHeart(false) }
                onError { onHeart(false) }
            }
            viewModel.heart(userId, source, bizId)
        }
    }

    fun saveRealPeopleDeclaration(content: String) {
        MmkvUtil.putString2("REAL_PEOPLE_VERIFY_DECLARATION", content)
    }

    /**
     * If getString2 returns null, toString() yields the text "null" rather than an empty string.
     */
    fun getRealPeopleDeclaration(): String =
        MmkvUtil.getString2("REAL_PEOPLE_VERIFY_DECLARATION", "").toString()

    /**
     * An explicit id takes precedence. Otherwise the uid saved by saveUserIdCache is used, and
     * nothing is reported if none was stored.
     */
    fun reportUserId(id: String = "") {
        if (id.isNotEmpty()) {
            CrashReport.setUserId(id)
        } else {
            val userId = MmkvUtil.getString2("USER_ID_CACHE", "")
            if (!userId.isNullOrEmpty()) {
                CrashReport.setUserId(userId)
            }
        }
    }
}
