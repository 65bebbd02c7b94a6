/*
 * Shows the home screen's recent-conversation list, with a row of pinned conversations, a banner
 * list and an optional task section, and keeps them in step with RecentContactViewModel.
 * View-model LiveData observers and LiveEventBus events trigger loadRealConversationList on a main
 * thread coroutine under the mutex lock, which rebuilds realConversations, the list the adapter
 * reads while it lays out rows, from the view model's primary and other conversation lists; the
 * UI is then redrawn. Online status is fetched for the rows around the visible range whenever
 * scrolling stops, on certain events, and every 10 seconds while the fragment is resumed.
 * Long-press popups pin, unpin, delete or clear conversations through the view model and the IM
 * SDK.
 */
package com.garrovia.chat.home.ui.home.view

import android.annotation.SuppressLint
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.BannerBean
import com.garrovia.chat.common.net.entity.BannerResponse
import com.garrovia.chat.common.net.entity.ImBean
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.MessageTaskResponse
import com.garrovia.chat.common.net.entity.Remark
import com.garrovia.chat.common.net.entity.UserOnlineListResponse
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.NotificationPermissionHelper
import com.garrovia.chat.common.util.PermissionJumper
import com.garrovia.chat.common.view.OnRecyclerViewScrollListener
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.home.adapter.HomeBannerAdapter
import com.garrovia.chat.home.ui.home.adapter.MessageTaskContainerAdapter
import com.garrovia.chat.home.ui.home.adapter.RecentContactAdapter
import com.garrovia.chat.home.ui.home.vm.RecentContactViewModel
import com.garrovia.chat.home.ui.home.vm.maxPinnedCount
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import databinding.RecentContactBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import popup.CustomPopup
import java.util.Collections

/**
 * Every observer registered with observeForever in initObserve must be removed in onDestroyView,
 * because observeForever is not tied to any lifecycle.
 */
class RecentContactFragment : BaseFragment<RecentContactBinding>(), View.OnClickListener {

    private var isNeedRefresh = false
    /**
     * Set once per fragment instance by the first click on a peer-to-peer conversation, so
     * IM_FIRST_GOTO_1V1 is posted only once.
     */
    var firstGoto1v1 = false
    private var conversationAdapter: RecentContactAdapter? = null
    private var concatAdapter: ConcatAdapter? = null
    /**
     * Last conversation opened from the list; the IM_USER_FREEZE_DELETE event deletes this one.
     */
    private var currentOpenConversation: ImRecentConversation? = null
    /**
     * Lock held on IO coroutines and on the main thread while realConversations is rebuilt or read
     * by index, so a rebuild never interleaves with a subList read in refreshOnlineStatus.
     */
    val mutex = Any()
    /**
     * Queue of realConversations indexes that have unread messages, consumed from the front by
     * scrollToNextUnread on each MSG_DOUBLE_CLICK.
     */
    var currentUnreadCountList: MutableList<Int> = ArrayList()

    private val imHomeViewModel: RecentContactViewModel by activityViewModels()
    /** The shared view model under the name the row helpers (TopListBindLambda etc.) read. */
    val viewModel: RecentContactViewModel get() = imHomeViewModel
    /**
     * Rows the list adapter draws; the adapter holds this same list object, so each rebuild must
     * be followed by notifyDataSetChanged.
     */
    private val realConversations: MutableList<ImRecentConversation> =
        Collections.synchronizedList(ArrayList())
    /**
     * Copy of the view model's otherConversations; it is shown as a single aggregated "1800" row
     * and passed to UserManager when that row is opened.
     */
    private val realConversations2: MutableList<ImRecentConversation> =
        Collections.synchronizedList(ArrayList())

    private val bannerList = mutableListOf<BannerBean>()
    private val taskList = mutableListOf<MessageTaskResponse>()

    /**
     * Shared by rvContact and refreshOnlineStatus, which reads the first and last visible
     * positions from it.
     */
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
    private val bannerAdapter by lazy { HomeBannerAdapter(bannerList) }
    /**
     * Yields null when the fragment has no context at first access; every use goes through ?. so
     * the task section is then skipped.
     */
    private val taskAdapter by lazy { context?.let { MessageTaskContainerAdapter(it, taskList) } }

    // Scrolls the target item to the top of the list
    private val smoothTopScroller by lazy {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val recentConversationObserver = Observer<List<ImRecentConversation>> {
        // Which refresh-layout call is made depends on whether the view model reports that no more
        // pages remain.
        if (imHomeViewModel.finished) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            synchronized(mutex) {
                loadRealConversationList()
                refreshPinnedList()
            }
            withContext(Dispatchers.Main) {
                updateEmptyState()
                conversationAdapter?.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val conversationObserver = Observer<List<ImRecentConversation>> {
        lifecycleScope.launch(Dispatchers.Main) {
            synchronized(mutex) {
                loadRealConversationList()
                refreshPinnedList()
            }
            withContext(Dispatchers.Main) {
                updateEmptyState()
                conversationAdapter?.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val bannerObserver = Observer<BannerResponse> { response ->
        updateEmptyState()
        bannerList.clear()
        if (!response.list.isNullOrEmpty()) {
            bannerList.addAll(response.list)
        }
        bannerAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private val onlineStatusObserver = Observer<UserOnlineListResponse> { response ->
        if (response.list.isNullOrEmpty()) {
            return@Observer
        }
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                conversationAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Refills taskList, and removes the task adapter from the concat adapter when there are no
     * tasks. runCatching drops any exception thrown here.
     */
    private val taskObserver = Observer<List<MessageTaskResponse>> {
        runCatching {
            updateEmptyState()
            taskList.clear()
            if (it.isNullOrEmpty()) {
                taskAdapter?.let { adapter -> concatAdapter?.removeAdapter(adapter) }
            } else {
                taskList.addAll(it)
                taskAdapter?.let { adapter ->
                    concatAdapter?.removeAdapter(adapter)
                    concatAdapter?.addAdapter(0, adapter)
                }
                taskAdapter?.notifyDataSetChanged()
            }
        }
    }

    private val redraw = Runnable { conversationAdapter?.notifyDataSetChanged() }

    /**
     * Self-rescheduling loop: run calls refreshOnlineStatus, which calls scheduleNext, so a tick
     * occurs every 10 seconds while the fragment is resumed.
     */
    private val periodicRefresh = object : Runnable {
        fun scheduleNext() {
            if (isResumed) {
                // Dropping any pending post first keeps a single tick in flight, even when
                // scheduleNext is also reached from scrolling or events.
                binding.root.removeCallbacks(this)
                binding.root.postDelayed(this, 10 * 1000L)
            }
        }

        override fun run() {
            refreshOnlineStatus()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = RecentContactFragment()

        /** updateEmptyState for the row helpers (ObserveRefresh, ViewRefresh, RecentConversationUpdate). */
        fun updateEmptyStateOf(fragment: RecentContactFragment) = fragment.updateEmptyState()
    }

    /** The lock, adapter and rebuild steps under the names the row helpers use. */
    val lock get() = mutex
    val contactAdapter get() = conversationAdapter
    fun refreshContactList() = loadRealConversationList()
    fun refreshPinnedStatic() = refreshPinnedList()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecentContactBinding {
        return RecentContactBinding.inflate(inflater)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // Fills the list once before any observer fires; the UI update is posted to Main from
        // inside the lock so the adapter sees the finished rebuild.
        lifecycleScope.launch(Dispatchers.Main) {
            synchronized(mutex) {
                loadRealConversationList()
                refreshPinnedList()
                lifecycleScope.launch(Dispatchers.Main) {
                    updateEmptyState()
                    conversationAdapter?.notifyDataSetChanged()
                }
            }
        }
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.notification.ivClose.setOnClickListener(this)
        binding.notification.tvOpen.setOnClickListener(this)
        binding.rvContact.apply {
            layoutManager = this@RecentContactFragment.layoutManager
            // Clicks open the conversation; long-presses open the item menu for every row except
            // the aggregated "1800" row.
            val contactAdapter = RecentContactAdapter(
                context,
                realConversations,
                imHomeViewModel.userOnlineMap,
                { conversation ->
                    onConversationClick(conversation)
                }
            ) { conversation, itemView ->
                if (conversation.userId != "1800") {
                    showItemMenu(conversation, itemView)
                }
            }
            conversationAdapter = contactAdapter
            concatAdapter = ConcatAdapter(contactAdapter, bannerAdapter)
            adapter = concatAdapter
        }
        initTopList()
        // Shows a one-time toast when the view model reports that it deleted conversations, then
        // resets the flag so the toast does not repeat.
        if (imHomeViewModel.deletedAny) {
            AppToast.show("已清除无效消息")
            imHomeViewModel.deletedAny = false
        }
        binding.rootView.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_white_top_20)
    }

    override fun initData() {
    }

    @SuppressLint("NotifyDataSetChanged", "NewApi")
    override fun initObserve() {
        LiveEventBus.get<String>("IM_USER_FREEZE_DELETE").observe(this) {
            // Deletes the last opened conversation, and shows the toast after 500 ms on Main.
            currentOpenConversation?.let { conversation -> deleteConversation5(conversation) }
            lifecycleScope.launch(Dispatchers.Main) {
                delay(500L)
                AppToast.show("用户违规，已被封禁")
            }
        }
        LiveEventBus.get<String>("CLEAR_UNREAD_MSG").observe(this) {
            // Zeroes unread counts locally and in the view model for every conversation except
            // "1003"; that one is cleared only through WHO_SEE_ME_CLEAR_READ.
            for (conversation in imHomeViewModel.conversations) {
                if (conversation.userId != "1003") {
                    conversation.unreadCount = 0
                    imHomeViewModel.markAsRead(conversation.userId)
                }
            }
            lifecycleScope.launch(Dispatchers.Main) {
                conversationAdapter?.notifyDataSetChanged()
            }
            AppToast.show("未读消息红点已清理")
        }
        LiveEventBus.get<Boolean>("IM_CONNECT_FAILED").observe(this) {
            // While connection failure is shown, updateNotificationBanner keeps the notification
            // banner hidden, because it checks tvNoNet visibility.
            binding.tvNoNet.visibility = View.VISIBLE
            binding.notification.clContent.visibility = View.GONE
        }
        LiveEventBus.get<Boolean>("IM_CONNECT_SUCCESS").observe(this) {
            binding.notification.root.visibility = View.GONE
            updateNotificationBanner()
        }
        LiveEventBus.get<String>("IM_NOTIFY_CONVERSATION_VOICE").observe(this) { msgId ->
            synchronized(mutex) {
                for (conversation in realConversations) {
                    if (conversation.msgId == msgId) {
                        conversation.localCustomInt = 1
                    }
                }
                for (conversation in realConversations2) {
                    if (conversation.msgId == msgId) {
                        conversation.localCustomInt = 1
                    }
                }
            }
            conversationAdapter?.notifyDataSetChanged()
        }
        LiveEventBus.get<Int?>("HOME_CURRENT_SELECT_ITEM").observe(this) {
            // Value 3 from HOME_CURRENT_SELECT_ITEM triggers a notification-banner check and a
            // status fetch.
            if (it == 3) {
                updateNotificationBanner()
                refreshOnlineStatus()
            }
        }
        LiveEventBus.get<Boolean>("NEW_MSG_EVENT").observe(this) {
            // Clearing the queue makes the next double-click rebuild it from current unread
            // counts, since positions may have shifted with the new message.
            currentUnreadCountList.clear()
            refreshOnlineStatus()
        }
        LiveEventBus.get<Boolean>("BUY_VIP_SUCCESS").observe(this) {
            conversationAdapter?.notifyDataSetChanged()
        }
        LiveEventBus.get<ImRecentConversation>("P2P_PIN_EVENT").observe(this) {
            removeIfExpired(it)
        }
        LiveEventBus.get<Remark>("USER_SET_REMARK").observe(this) { remark ->
            synchronized(mutex) {
                for (conversation in realConversations2) {
                    if (conversation.userId == remark.targetUid) {
                        conversation.remark = remark.remark
                    }
                }
            }
            synchronized(mutex) {
                imHomeViewModel.userOnlineMap[remark.targetUid]?.remark = remark.remark
                conversationAdapter?.notifyDataSetChanged()
            }
        }
        LiveEventBus.get<ImRecentConversation>("NO_REPLY_DELETE_DATA").observe(this) { conversation ->
            lifecycleScope.launch(Dispatchers.Main) {
                synchronized(mutex) {
                    // Removing from otherConversations and rebuilding recomputes the aggregated
                    // "1800" row, including its summed unread count.
                    imHomeViewModel.otherConversations.remove(conversation)
                    loadRealConversationList()
                }
                withContext(Dispatchers.Main) {
                    updateEmptyState()
                    conversationAdapter?.notifyDataSetChanged()
                }
            }
        }
        LiveEventBus.get<Int>("WHO_SEE_ME_CLEAR_READ").observe(this) {
            // Only a count of zero or less clears the "1003" unread state.
            if (it <= 0) {
                imHomeViewModel.markAsRead("1003")
                for (conversation in realConversations) {
                    if (conversation.userId == "1003") {
                        conversation.unreadCount = 0
                        conversationAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        LiveEventBus.get<Boolean>("MSG_DOUBLE_CLICK").observe(this) {
            // The first double-click collects the index of every unread row and scrolls to the
            // first one; later double-clicks pop the next index until the queue is empty.
            if (currentUnreadCountList.size > 0) {
                scrollToNextUnread()
            } else {
                synchronized(mutex) {
                    realConversations.forEachIndexed { index, conversation ->
                        if (conversation.unreadCount > 0) {
                            currentUnreadCountList.add(index)
                        }
                    }
                }
                scrollToNextUnread()
            }
        }
        // The handler passed here requests the next page through loadConversationList unless finished
        // reports the end.
        binding.refreshLayout.setOnLoadMoreListener {
            if (!imHomeViewModel.finished) {
                imHomeViewModel.loadConversationList()
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        binding.rvContact.addOnScrollListener(object : OnRecyclerViewScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Status is fetched only once scrolling settles, so the visible range read by
                // refreshOnlineStatus is stable.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshOnlineStatus()
                }
            }
        })
        imHomeViewModel.pinnedLiveData.observeForever(recentConversationObserver)
        imHomeViewModel.primaryConversationLiveData.observeForever(conversationObserver)
        imHomeViewModel.bannerLiveData.observeForever(bannerObserver)
        imHomeViewModel.userOnlineLiveData.observeForever(onlineStatusObserver)
        imHomeViewModel.taskLiveData.observeForever(taskObserver)
    }

    @SuppressLint("NewApi")
    override fun onClick(v: View?) {
        // Closing the banner stores the current time; updateNotificationBanner then keeps it
        // hidden for the rest of that calendar day.
        if (v == binding.notification.ivClose) {
            binding.notification.root.visibility = View.GONE
            MmkvUtil.putLong2("SHOW_NOTIFICATION_TIME_CONTACT", System.currentTimeMillis())
        } else if (v == binding.notification.tvOpen) {
            context?.let { PermissionJumper.jumpToNotificationSettings(it) }
        }
    }

    override fun onDestroyView() {
        // Removes the periodic refresh and the delayed redraw from onResume.
        binding.root.removeCallbacks(periodicRefresh)
        binding.root.removeCallbacks(redraw)
        imHomeViewModel.pinnedLiveData.removeObserver(recentConversationObserver)
        imHomeViewModel.primaryConversationLiveData.removeObserver(conversationObserver)
        imHomeViewModel.bannerLiveData.removeObserver(bannerObserver)
        imHomeViewModel.userOnlineLiveData.removeObserver(onlineStatusObserver)
        imHomeViewModel.taskLiveData.removeObserver(taskObserver)
        binding.rvContact.layoutManager = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Unmutes IM notifications after onResume muted them while the list was visible.
        ImManager.notificationMuted = false
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        ImManager.notificationMuted = true
        updateNotificationBanner()
        if (isNeedRefresh) {
            isNeedRefresh = false
        }
        // Tasks are loaded only for users who are not male.
        if (!UserManager.getInstanceLazy().isMale()) {
            imHomeViewModel.loadTasks()
        }
        // Redraws 500 ms after resume so rows pick up changes made while the fragment was in the
        // background.
        binding.root.postDelayed(redraw, 500L)
        periodicRefresh.scheduleNext()
    }

    override fun onStop() {
        super.onStop()
        binding.root.removeCallbacks(periodicRefresh)
    }

    /**
     * Drops an unpinned conversation from primaryConversations when its timestamp is older than
     * the view model's limit. Example: now 1000 s, timestamp 400, limit 500: 600 > 500, so it is
     * removed.
     */
    private fun removeIfExpired(conversation: ImRecentConversation) {
        val currentTimeSeconds = System.currentTimeMillis() / 1000
        val expirationTime = imHomeViewModel.unreadMessagesSeconds
        if (!conversation.isPinned && currentTimeSeconds - conversation.timestamp > expirationTime) {
            imHomeViewModel.primaryConversations.remove(conversation)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateEmptyState() {
        // An empty list shows tvEmpty but does not hide rvContact, so any task section stays
        // visible.
        if (realConversations.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.rvContact.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
        }
    }

    /**
     * Rebuilds realConversations from primaryConversations and realConversations2 from
     * otherConversations. Any exception is printed and the lists are left as they stood at that
     * point. Callers hold mutex.
     */
    private fun loadRealConversationList() {
        try {
            realConversations.clear()
            realConversations.addAll(imHomeViewModel.primaryConversations)
            realConversations2.clear()
            realConversations2.addAll(imHomeViewModel.otherConversations)
            if (realConversations2.isNotEmpty()) {
                // One aggregated entry stands for all the other conversations
                val replyConversation = realConversations2[0].copy()
                // The aggregate is a copy of the first other conversation, so it takes that
                // conversation's display fields and timestamp.
                replyConversation.userId = "1800"
                // Example: other conversations with 2 and 3 unread give the aggregate 5.
                val unreadCount = realConversations2.sumOf { it.unreadCount }
                replyConversation.unreadCount = unreadCount
                // Any earlier "1800" row is removed so that only one aggregate exists.
                val conversationToRemove = realConversations.find { it.userId == "1800" }
                conversationToRemove?.let {
                    realConversations.remove(it)
                }
                realConversations.add(replyConversation)
                // Booleans sort false before true, so after the ascending sort and reverse below,
                // the order is: pinned first; within each group "1001", then "1003", then the rest
                // newest first. Example: two unpinned rows at timestamps 100 and 200 end as 200,
                // 100. Sorting happens only when other conversations exist; otherwise
                // primaryConversations order is kept.
                realConversations.sortWith(
                    compareBy<ImRecentConversation>(
                        { it.isPinned },
                        { it.userId == "1001" },
                        { it.userId == "1003" },
                        { it.timestamp }
                    )
                )
                realConversations.reverse()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showItemMenu(conversation: ImRecentConversation, itemView: View) {
        val dialog = CustomPopup.create().setContentView(context, R.layout.dialog_recent_contact)
            .setFocusAndOutsideEnable(true).build()
        val tvPin = dialog.contentView.findViewById<TextView>(R.id.tvPin)
        val tvDelete = dialog.contentView.findViewById<TextView>(R.id.tvDelete)
        // Rows "1003" and "1001" cannot be deleted from this menu; row "1004" can neither be
        // deleted nor cleared.
        if (conversation.userId == "1003" || conversation.userId == "1001") {
            val line = dialog.contentView.findViewById<TextView>(R.id.line)
            line.visibility = View.GONE
            dialog.contentView.setBackgroundResource(R.mipmap.ic_msg_delete_bg)
            tvDelete.visibility = View.GONE
        }
        if (conversation.userId == "1004") {
            val line = dialog.contentView.findViewById<TextView>(R.id.line)
            line.visibility = View.GONE
            tvDelete.visibility = View.GONE
            dialog.contentView.findViewById<TextView>(R.id.line1).visibility = View.GONE
            dialog.contentView.findViewById<TextView>(R.id.tvClear).visibility = View.GONE
        }
        tvPin.text = if (conversation.isPinned) "取消置顶" else "置顶"
        if (conversation.isPinned) {
            tvPin.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.mipmap.ic_pinned_cancel), null, null, null
            )
        }
        dialog.contentView.findViewById<View>(R.id.tvDelete).setNonDoubleClickListener {
            dialog.dismiss()
            confirmDelete(conversation)
        }
        tvPin.setNonDoubleClickListener {
            // Pinning is refused when the number of pinned rows is at or above maxPinnedCount;
            // unpinning is always allowed.
            val pinnedList = realConversations.filter { item -> item.isPinned }
            if (pinnedList.size >= maxPinnedCount() && !conversation.isPinned) {
                AppToast.show("置顶列表已达上限")
                dialog.dismiss()
                return@setNonDoubleClickListener
            }
            // The local flag is toggled before removeIfExpired, so a row just unpinned and past
            // the time limit leaves primaryConversations at once.
            conversation.isPinned = !conversation.isPinned
            removeIfExpired(conversation)
            imHomeViewModel.pinConversation4(
                conversation.conversationID,
                conversation.isPinned
            ) { conversation.isPinned = !conversation.isPinned }
            dialog.dismiss()
        }
        dialog.contentView.findViewById<TextView>(R.id.tvClear).setNonDoubleClickListener {
            showClearConfirm()
            dialog.dismiss()
        }
        val screenHeight = DisplayUtil.getScreenHeight(BaseApplication.instance)
        val popupHeight = dialog.contentView.measuredHeight
        // When the space below the item is smaller than the popup plus 50 dp, the popup is placed
        // with showAtLocation at x = (screen width − 196 dp) / 6 − 5 dp. Otherwise it drops down
        // from the item.
        if (screenHeight - itemView.bottom < popupHeight + 50.dpToPx()) {
            val y = (DisplayUtil.getScreenWidth(BaseApplication.instance) - DisplayUtil.dp2px(196f)) / 6 - 5.dpToPx()
            dialog.showAtLocation(binding.root, y, -popupHeight, 4)
        } else {
            dialog.showAsDropDown(itemView, 3, 0)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun confirmDelete(conversation: ImRecentConversation) {
        BaseDialog.show(
            getContext()!!,
            "",
            getString(R.string.delete_contact_msg_hint, conversation.showName),
            getString(R.string.cancel),
            getString(R.string.delete),
            onConfirm = {
                deleteConversation5(conversation)
            }
        )
    }

    private fun updateNotificationBanner() {
        // Stays true for the rest of the day on which the banner was closed; a stored 0 falls on
        // no current day, so the banner can show.
        val isToday =
            DateUtils.isToday(MmkvUtil.getLong2("SHOW_NOTIFICATION_TIME_CONTACT", 0L))
        if (!NotificationPermissionHelper.isEnabled(context) && !isToday) {
            if (binding.tvNoNet.visibility != View.VISIBLE) {
                binding.notification.root.visibility = View.VISIBLE
            }
        } else {
            binding.notification.root.visibility = View.GONE
        }
    }

    /**
     * Long-press menu for the pinned row; its only action toggles the pin and syncs it through
     * pinConversation4.
     */
    internal fun showPinnedMenu(conversation: ImRecentConversation, itemView: View) {
        val dialog =
            CustomPopup.create().setContentView(context, R.layout.dialog_top_cancel_pinned)
                .setFocusAndOutsideEnable(true).build()
        dialog.contentView.findViewById<TextView>(R.id.tvPin).setNonDoubleClickListener {
            conversation.isPinned = !conversation.isPinned
            removeIfExpired(conversation)
            imHomeViewModel.pinConversation4(
                conversation.conversationID,
                conversation.isPinned
            ) { conversation.isPinned = !conversation.isPinned }
            dialog.dismiss()
        }
        val screenHeight = DisplayUtil.getScreenHeight(BaseApplication.instance)
        val popupHeight = dialog.contentView.measuredHeight
        if (screenHeight - itemView.bottom < popupHeight + 50.dpToPx()) {
            val y = (DisplayUtil.getScreenWidth(BaseApplication.instance) - DisplayUtil.dp2px(196f)) / 6 - 5.dpToPx()
            dialog.showAtLocation(binding.root, y, -popupHeight, 4)
        } else {
            dialog.showAsDropDown(itemView, 3, 0)
        }
    }

    /**
     * Takes a snapshot of the pinned rows, sorted like the main list but without the pinned key,
     * and hands it to rvPinned on Main. The pinned row is hidden when the snapshot is empty.
     */
    private fun refreshPinnedList() {
        runCatching {
            val list = realConversations.filter { it.isPinned }.toMutableList()
            if (list.isNotEmpty()) {
                list.sortWith(
                    compareBy<ImRecentConversation>(
                        { it.userId == "1001" },
                        { it.userId == "1003" },
                        { it.timestamp }
                    )
                )
                list.reverse()
            }
            lifecycleScope.launch(Dispatchers.Main) {
                binding.llPinned.visibility =
                    if (list.isNotEmpty()) View.VISIBLE else View.GONE
                binding.rvPinned.models = list
            }
        }
    }

    private fun deleteConversation5(conversation: ImRecentConversation) {
        // The view-model list is changed only after the IM SDK reports success; onError leaves
        // both lists unchanged.
        V2TIMManager.getConversationManager().deleteConversation(conversation.conversationID,
            object : V2TIMCallback {
                override fun onError(code: Int, desc: String?) {
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        synchronized(mutex) {
                            imHomeViewModel.primaryConversations.remove(conversation)
                            imHomeViewModel.conversations.remove(conversation)
                            loadRealConversationList()
                            refreshPinnedList()
                        }
                        withContext(Dispatchers.Main) {
                            updateEmptyState()
                            conversationAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            })
    }

    /**
     * Runs on the main thread yet takes the mutex, so it waits for any rebuild in progress. An
     * out-of-range subList throws and is caught by runCatching.
     */
    internal fun refreshOnlineStatus() {
        periodicRefresh.scheduleNext()
        synchronized(mutex) {
            runCatching {
                val idsToRequest = ArrayList<String>()
                val extraItems = if (taskList.isNotEmpty()) 1 else 0
                val startPos = maxOf(0, layoutManager.findFirstVisibleItemPosition() - extraItems)
                var endPos = layoutManager.findLastVisibleItemPosition() - extraItems
                // An end position of 0 is replaced with the full list size.
                if (endPos == 0) endPos = realConversations.size
                // The last visible row is included (subList's end is exclusive).
                realConversations.subList(startPos, minOf(endPos + 1, realConversations.size)).forEach { conversation ->
                    if (conversation.hasGetOnlineStatus(imHomeViewModel.userOnlineMap)) {
                        idsToRequest.add(conversation.userId)
                    }
                }
                if (idsToRequest.isNotEmpty()) {
                    idsToRequest.clear()
                    // Widens the request to the rows above and below the visible range. Example:
                    // visible 10..15 gives extraRows 5, newStartPos 5, newEndPos min(size, 15 +
                    // 10) = 25.
                    val extraRows = endPos - startPos
                    val newStartPos = maxOf(0, startPos - extraRows)
                    val newEndPos = minOf(realConversations.size, endPos + (endPos - newStartPos))
                    realConversations.subList(newStartPos, newEndPos).forEach { conversation ->
                        if (conversation.hasGetOnlineStatus(imHomeViewModel.userOnlineMap)) {
                            idsToRequest.add(conversation.userId)
                        }
                    }
                    imHomeViewModel.fetchUserOnlineStatus(idsToRequest)
                }
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    /**
     * Routes by userId: "1800" opens the reply list with realConversations2, "1003" and "1001"
     * open their own screens, and any other id of at least four characters opens a peer-to-peer
     * chat. Shorter ids do nothing.
     */
    internal fun onConversationClick(conversation: ImRecentConversation) {
        currentOpenConversation = conversation
        when (conversation.userId) {
            "1800" -> {
                UserManager.getInstanceLazy().setFriendConversations(realConversations2)
                PageRouter.navigate("/contact/reply")
            }
            "1003" -> {
                PageRouter.navigate("/see/me")
                imHomeViewModel.markAsRead(conversation.userId)
                conversation.unreadCount = 0
            }
            "1001" -> {
                ImManager.navigateToSysNotification(conversation.toImBean())
                conversation.unreadCount = 0
            }
            else -> {
                if (conversation.userId.length >= 4) {
                    if (!firstGoto1v1) {
                        firstGoto1v1 = true
                        LiveEventBus.get<Boolean>("IM_FIRST_GOTO_1V1").post(true)
                    }
                    ImManager.navigateToP2P(conversation.toImBean())
                    conversation.unreadCount = 0
                }
            }
        }
    }

    /**
     * Example: a queued index of 2 targets position 3 when tasks are shown, because the task
     * adapter occupies position 0 of the concat adapter.
     */
    private fun scrollToNextUnread() {
        if (currentUnreadCountList.isNotEmpty()) {
            val nextUnreadPosition = currentUnreadCountList[0]
            currentUnreadCountList.removeAt(0)
            val extraItems = if (taskList.isNotEmpty()) 1 else 0
            smoothTopScroller.targetPosition = nextUnreadPosition + extraItems
            binding.rvContact.layoutManager?.startSmoothScroll(smoothTopScroller)
        }
    }

    /**
     * Clearing goes through clearUnpinnedConversations, so pinned rows remain, as the dialog text
     * states.
     */
    private fun showClearConfirm() {
        BaseDialog.show(
            requireContext(),
            "确认清除消息列表",
            "清除消息列表不会清除置顶消息",
            confirmTxt = "清除",
            onConfirm = {
                imHomeViewModel.clearUnpinnedConversations()
            }
        )
    }

    /**
     * Builds the minimal bean that ImManager navigation needs: userId, face URL and display name.
     */
    private fun ImRecentConversation.toImBean(): ImBean =
        ImBean(this.userId, this.faceUrl, this.showName)

    /**
     * Sets up the horizontal pinned row; a click opens the conversation, and a long-press opens
     * the pinned-only menu for that row's model.
     */
    private fun initTopList() {
        binding.rvPinned.linear(RecyclerView.HORIZONTAL).setup {
            addType<ImRecentConversation>(R.layout.item_im_pinned)
            onBind(TopListBindLambda(this@RecentContactFragment))
            onClick(R.id.root) {
                onConversationClick(getModel<ImRecentConversation>())
            }
            onLongClick(R.id.root) {
                showPinnedMenu(getModel<ImRecentConversation>(), itemView)
            }
        }
    }
}
