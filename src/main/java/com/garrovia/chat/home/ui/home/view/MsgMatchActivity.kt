/*
 * Shows a list of conversations copied from UserManager's ranked conversations and lets the user
 * open, pin, delete or clear them, while keeping each user's online status current. The adapter
 * shares both the `conversations` list and `viewModel.onlineUsers` map, so every change to either
 * is followed by a notifyDataSetChanged call. Online status is queried for a window around the
 * visible rows whenever scrolling stops and every ten seconds through refreshTask, and
 * onOnlineListResponse merges the results into the map. Deletions, clears and pin changes post
 * LiveEventBus events so other screens can react, and changes to shared state are made under
 * `lock`.
 */
package com.garrovia.chat.home.ui.home.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.Remark
import com.garrovia.chat.common.net.entity.UserOnlineListResponse
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.view.OnRecyclerViewScrollListener
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.home.adapter.RecentContactAdapter
import com.garrovia.chat.home.ui.home.vm.MsgNoReplyViewModel
import com.garrovia.chat.home.ui.home.vm.PAGE_DEFAULT_SIZE
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import databinding.ActivityMsgMatchBinding
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popup.CustomPopup

/**
 * 缘分匹配
 */
@Route(path = "/contact/match")
class MsgMatchActivity : BaseActivity<ActivityMsgMatchBinding>() {
    private val viewModel by viewModels<MsgNoReplyViewModel>()
    private var recentAdapter: RecentContactAdapter? = null
    private val layoutManager = LinearLayoutManager(this)

    /**
     * This is the same list instance given to the adapter, so removing or clearing items here
     * changes what the adapter shows once it is notified.
     */
    private val conversations = Collections.synchronizedList(ArrayList<ImRecentConversation>())
    /**
     * Set to true by checkUnread when any conversation has a positive unreadCount; this class
     * never resets it to false.
     */
    var hasUnread = false
    /**
     * Guards the online-user map and the range scans of `conversations`, which run on both the
     * main thread and the IO dispatcher.
     */
    private val lock = Any()

    override fun initView() {
        // addAll copies the element references into a new list, so later list-level changes in
        // UserManager do not appear here.
        conversations.addAll(UserManager.getInstanceLazy().rankedConversations)
        binding.titleBar.tvTitleBar?.text = "缘分匹配"
        // Refresh and load-more are both turned off because the whole list is loaded at once.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.rvContact.also {
            it.layoutManager = layoutManager
            recentAdapter =
                RecentContactAdapter(it.context, conversations, viewModel.onlineUsers,
                    { ct -> openChat(ct) }) { ct, view ->
                    showContactOperationDialog(ct, view)
                }
            it.adapter = recentAdapter
        }

        checkUnread()
        updateEmptyView()
        // Posting waits until the RecyclerView has been laid out, so the visible positions are
        // valid; this first call also starts the ten-second refresh cycle.
        binding.rvContact.post { refreshOnlineStatus() }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        // Remark edits made elsewhere are patched into the cached online entries that the adapter
        // reads.
        LiveEventBus.get<Remark>("USER_SET_REMARK").observe(this, ::onRemarkUpdated)
        viewModel.onlineStatus.observe(this, ::onOnlineListResponse)
        binding.titleBar.setRightTvClick {
            try {
                // On confirm, the list is emptied, an empty-string payload is posted on
                // MATCH_DELETE_ALL_DATA, and the title button is greyed out; any exception from
                // showing the dialog is swallowed.
                BaseDialog.show(this, contentTxt = "是否清空缘分列表", confirmTxt = "清空", onConfirm = {
                    conversations.clear()
                    LiveEventBus.get<String>("MATCH_DELETE_ALL_DATA").post("")
                    recentAdapter?.notifyDataSetChanged()
                    updateEmptyView()
                    updateClearButton()
                })
            } catch (ignored: Throwable) {
            }
        }

        binding.rvContact.addOnScrollListener(object : OnRecyclerViewScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Status is refreshed only when scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) refreshOnlineStatus()
            }
        })
    }

    override fun onDestroy() {
        // Removes every pending post on the root view's handler, including refreshTask, so nothing
        // runs after the views are gone.
        binding.root.handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun onRemarkUpdated(remark: Remark) {
        synchronized(lock) {
            // Only users already in the map are updated; remarks for users with no cached entry
            // are dropped.
            viewModel.onlineUsers[remark.targetUid]?.remark = remark.remark
            recentAdapter?.notifyDataSetChanged()
        }
    }

    override fun createBinding(): ActivityMsgMatchBinding {
        return ActivityMsgMatchBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    private fun onOnlineListResponse(response: UserOnlineListResponse) {
        // Null or empty responses return early and cause no redraw.
        if (response.list.isNullOrEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The merge runs on the IO dispatcher under the lock, and the adapter notification
                // is sent back to Main because adapters must be notified on the UI thread.
                synchronized(lock) {
                    for (item in response.list.orEmpty()) {
                        viewModel.onlineUsers[item.userId] = item
                    }
                    lifecycleScope.launch(Dispatchers.Main) { recentAdapter?.notifyDataSetChanged() }
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Stops the periodic refresh while the screen is not visible; onResume does not restart
        // it, so the cycle resumes on the next scroll-idle refresh.
        binding.root.removeCallbacks(refreshTask)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshOnlineStatus() {
        // Rescheduling first means every call, whether from the timer, a scroll or the initial
        // post, pushes the next timed run ten seconds later.
        refreshTask.rescheduleRefresh()
        synchronized(lock) {
            try {
                val willQueryUserIds = ArrayList<String>()
                val first = layoutManager.findFirstVisibleItemPosition()
                var last = layoutManager.findLastVisibleItemPosition()
                // When the last visible position is 0, the scan extends to the end of the list
                // instead of producing an empty range.
                if (last == 0) last = conversations.size
                // The last visible row is included (subList's end is exclusive).
                conversations.subList(first, minOf(last + 1, conversations.size)).forEach {
                    // Collects the ids of conversations for which hasGetOnlineStatus returns true
                    // against the cached map.
                    if (it.hasGetOnlineStatus(viewModel.onlineUsers)) {
                        willQueryUserIds.add(it.userId)
                    }
                }

                // The wider range is queried only when at least one visible row qualifies;
                // otherwise no request is sent.
                if (willQueryUserIds.isNotEmpty()) {
                    // 默认查询可视范围的2倍，减少滚动加载状态
                    willQueryUserIds.clear()
                    // The window is extended by one visible span on each side. For example,
                    // first=30 and last=40 give minVisible=20 and maxVisible=min(size, 60);
                    // first=10 and last=20 give 0 and min(size, 40).
                    val minVisible = max(0, first - (last - first))
                    val maxVisible = min(conversations.size, last + (last - minVisible))
                    conversations.subList(minVisible, maxVisible).forEach {
                        if (it.hasGetOnlineStatus(viewModel.onlineUsers)) {
                            willQueryUserIds.add(it.userId)
                        }
                    }
                    viewModel.getUserOnlineStatus(willQueryUserIds) // 查询在线状态
                }
            } catch (ignored: Throwable) {
                // Range errors from subList, such as a first position of -1 when nothing is laid
                // out, end here and skip the query for this round.
                ignored.printStackTrace()
            }
        }
    }

    private fun openChat(conversation: ImRecentConversation) {
        // The conversation whose userId is "1001" is routed to showSysNotification instead of a
        // peer-to-peer chat.
        if (conversation.userId == "1001") {
            ImManager.showSysNotification(conversation.userId, conversation.faceUrl, conversation.showName)
        } else {
            ImManager.startP2PChat(conversation.userId, conversation.faceUrl, conversation.showName)
        }
    }

    /**
     * A self-repeating task: run calls refreshOnlineStatus, which reschedules this same runnable
     * on binding.root.
     */
    private val refreshTask = object : Runnable {
        private val repeatDuration = 10 * 1000L

        fun rescheduleRefresh() {
            // Removing the task before posting it keeps at most one pending run in the queue.
            binding.root.removeCallbacks(this)
            binding.root.postDelayed(this, repeatDuration)
        }

        override fun run() = refreshOnlineStatus()
    }

    /**
     * 删除会话成功后从列表中移除并通知其他页面。
     */
    private fun deleteConversation2(conversation: ImRecentConversation) {
        // The local list changes only after the SDK reports success; onError leaves the list as it
        // is and shows nothing.
        V2TIMManager.getConversationManager().deleteConversation(
            conversation.conversationID, object : V2TIMCallback {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess() {
                    try {
                        synchronized(lock) {
                            conversations.remove(conversation)
                            LiveEventBus.get<ImRecentConversation>("MATCH_DELETE_DATA").post(conversation)
                            // The notification is skipped when the list becomes empty, because
                            // updateEmptyView then hides the RecyclerView.
                            if (conversations.isNotEmpty()) recentAdapter?.notifyDataSetChanged()
                            updateEmptyView()
                            updateClearButton()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                override fun onError(code: Int, desc: String?) {
                }
            })
    }

    private fun updateEmptyView() {
        if (conversations.isEmpty()) {
            binding.rvContact.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE

        } else {
            binding.rvContact.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun checkUnread() {
        try {
            // Iterates the synchronized list without holding its monitor, so a concurrent change
            // would throw; the catch absorbs that.
            for (conversation in conversations) {
                if (conversation.unreadCount > 0) {
                    hasUnread = true
                }
            }
            updateClearButton()
        } catch (ignored: Throwable) {
        }
    }

    private fun updateClearButton() {
        // Both branches set the same text; only the color and the enabled state of the title bar
        // differ.
        if (conversations.isEmpty()) {
            binding.titleBar.rightText = "清空列表"
            binding.titleBar.setRightTextColor(R.color.color_50_222222)
            binding.titleBar.isEnabled = false
        } else {
            binding.titleBar.rightText = "清空列表"
            binding.titleBar.setRightTextColor(R.color.color_222222)
            binding.titleBar.isEnabled = true
        }
    }

    private fun showContactOperationDialog(conversation: ImRecentConversation, view: View) {
        val popup = CustomPopup.create()
            .setContentView(this, R.layout.dialog_recent_contact)
            .setFocusAndOutsideEnable(true)
            .build()
        // The tvPin view, held as rlDelete, serves as the pin toggle, while the clear row and its
        // divider are hidden in this screen.
        val rlDelete = popup.contentView.findViewById<TextView>(R.id.tvPin)
        val rlClear = popup.contentView.findViewById<TextView>(R.id.tvClear)
        val divider = popup.contentView.findViewById<View>(R.id.line1)

        rlClear.isVisible = false
        divider.isVisible = false
        rlDelete.text = if (conversation.isPinned) "取消置顶" else "置顶"

        popup.contentView.findViewById<View>(R.id.tvDelete).setNonDoubleClickListener {
            onDeleteClicked(popup, conversation, it)
        }
        rlDelete.setNonDoubleClickListener { onPinClicked(conversation, popup, it) }
        popup.showAtAnchorView(view, 3, 0)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showDeleteContactConfirmDialog(conversation: ImRecentConversation) {
        BaseDialog.show(this, titleTxt = "",
            contentTxt = getString(R.string.delete_contact_msg_hint, conversation.showName),
            cancelTxt = getString(R.string.cancel),
            confirmTxt = getString(R.string.delete),
            onConfirm = {
                deleteConversation2(conversation)
            })
    }

    private fun onPinClicked(conversation: ImRecentConversation, popup: CustomPopup, v: View) {
        val rankList = ArrayList<ImRecentConversation>()
        rankList.addAll(UserManager.getInstanceLazy().recentConversations)
        val pinnedList = ArrayList<ImRecentConversation>()
        pinnedList.addAll(rankList.filter { it.isPinned })
        // Pinned items are counted in recentConversations and capped at PAGE_DEFAULT_SIZE;
        // unpinning is always allowed.
        if (pinnedList.size >= PAGE_DEFAULT_SIZE && !conversation.isPinned) {
            AppToast.show("置顶列表已达上限")
        } else {
            // The flag is flipped before the request and is reverted if the request fails.
            conversation.isPinned = !conversation.isPinned
            viewModel.pinConversation(conversation.conversationID, conversation.isPinned) { success ->
                if (!success) {
                    conversation.isPinned = !conversation.isPinned
                    return@pinConversation
                }
                if (success && conversation.isPinned) {
                    // A newly pinned conversation leaves this list, while an unpinned one stays
                    // where it is.
                    conversations.remove(conversation)
                    if (conversations.isNotEmpty()) recentAdapter?.notifyDataSetChanged()
                    updateEmptyView()
                }
                // Rebuilds the stored pinned list: a pinned conversation is inserted at the front,
                // and an unpinned one is removed at the last index whose userId matches.
                val list = Collections.synchronizedList(ArrayList<ImRecentConversation>())
                list.addAll(UserManager.getInstanceLazy().pinnedConversations)
                if (conversation.isPinned) {
                    list.add(0, conversation)
                } else {
                    var index = 0
                    list.forEachIndexed { i, item ->
                        if (item.userId == conversation.userId) index = i
                    }
                    if (list.isNotEmpty()) list.removeAt(index)
                }
                // The list is saved and REFRESH_PINNED_LIST is posted only when the request
                // succeeded.
                UserManager.getInstanceLazy().savePinnedConversations(list)
                LiveEventBus.get<ImRecentConversation>("REFRESH_PINNED_LIST").post(conversation)
            }
            // The popup closes right away instead of waiting for the pin callback.
            popup.dismiss()
        }
    }

    private fun onDeleteClicked(popup: CustomPopup, conversation: ImRecentConversation, v: View) {
        // The popup is dismissed before the confirm dialog opens, so the two are never shown
        // together.
        popup.dismiss()
        showDeleteContactConfirmDialog(conversation)
    }
}
