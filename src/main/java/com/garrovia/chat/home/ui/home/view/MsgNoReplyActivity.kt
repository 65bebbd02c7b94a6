/*
 * Shows the user's friend conversations in a list, lets them open a chat, mark everything read,
 * pin or delete an entry, and keeps each row's online status fresh. The list is a synchronized
 * copy of UserManager's friendConversations. The adapter renders it directly, together with the
 * view model's onlineUsers map, and both are touched under one lock from the main thread and from
 * IO. Online status is fetched for a window around the visible rows at start, when scrolling
 * settles, and every ten seconds through a self-rescheduling runnable; the results land in
 * onlineUsers through the onlineStatus observer. Pin and delete actions remove rows locally once
 * the call reports success.
 */
package com.garrovia.chat.home.ui.home.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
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
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.view.OnRecyclerViewScrollListener
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.home.adapter.RecentContactAdapter
import com.garrovia.chat.home.ui.home.vm.MsgNoReplyViewModel
import com.garrovia.chat.home.ui.home.vm.PageSizeConfig
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import databinding.ActivityMsgNoReplyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import n0.d_2
import popup.CustomPopup
import java.util.ArrayList
import java.util.Collections

@Route(path = "/contact/reply")
class MsgNoReplyActivity : BaseActivity<ActivityMsgNoReplyBinding>() {
    /**
     * Single monitor for conversations and viewModel.onlineUsers, since the status observer writes
     * from an IO coroutine while the UI thread reads and removes.
     */
    private val lock: Any = Any()
    /**
     * The same instance is handed to the adapter, so removals here show up after a notify; it
     * starts as a copy of friendConversations, not that list itself.
     */
    private var conversations: MutableList<ImRecentConversation> =
        Collections.synchronizedList(ArrayList())
    private var adapter: RecentContactAdapter? = null
    private val viewModel by viewModels<MsgNoReplyViewModel>()
    private var hasUnread = false
    /**
     * Kept as a field because loadOnlineStatus queries its visible positions.
     */
    private val layoutManager = LinearLayoutManager(this)
    override fun createBinding() = ActivityMsgNoReplyBinding.inflate(layoutInflater)

    override fun initView() {
        // Filled before the adapter is built so the first layout already has rows.
        conversations.addAll(UserManager.getInstanceLazy().friendConversations)
        binding.titleBar.tvTitleBar?.text = "未回复消息"
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)

        binding.rvContact.layoutManager = layoutManager
        adapter = RecentContactAdapter(
            binding.rvContact.context,
            conversations,
            viewModel.onlineUsers,
            onItemClick = {
                openChat(it)
            },
            onItemLongClick = { data, view ->
                showContactOperationDialog(data, view)
            },
        )
        binding.rvContact.adapter = adapter
        // Sets the read-all button from the initial unread counts, then chooses between the list
        // and the empty text.
        checkUnread()
        updateEmptyView()
        // Posted so it runs after the first layout pass, when visible positions can be read.
        binding.rvContact.post {
            loadOnlineStatus()
        }
    }

    // Re-polls the online status every 10 seconds
    private val refreshTask = object : Runnable {
        override fun run() {
            loadOnlineStatus()
        }

        // Removing any pending post before re-posting keeps at most one run queued, so each call
        // restarts the 10-second countdown instead of stacking timers.
        fun scheduleRefresh() {
            binding.root.also {
                it.removeCallbacks(this)
                it.postDelayed(this, 10000L)
            }
        }
    }

    /**
     * Rearms the poll timer first, so the timer is still rescheduled if anything below throws.
     */
    private fun loadOnlineStatus() {
        refreshTask.scheduleRefresh()
        synchronized(lock) {
            // Any exception, such as subList throwing for position -1 when no row is laid out, is
            // printed and swallowed.
            runCatching {
                val idList = ArrayList<String>()
                val fv = layoutManager.findFirstVisibleItemPosition()
                var lv = layoutManager.findLastVisibleItemPosition()
                // A last position of 0, with only the first row laid out, widens the range to the
                // whole list.
                if (lv == 0) {
                    lv = conversations.size
                }
                // The last visible row is included (subList's end is exclusive).
                conversations.subList(fv, minOf(lv + 1, conversations.size))
                    .forEach {
                        // This first pass only tests whether any visible row qualifies; idList is
                        // cleared before the wider window is collected.
                        if (it.hasGetOnlineStatus(viewModel.onlineUsers)) {
                            idList.add(it.userId)
                        }
                    }
                if (idList.isNotEmpty()) {
                    idList.clear()
                    // Example: visible 10 and 15 give offset 5, nextStart 5 and nextEnd min(size,
                    // 25), so rows 5 to 24 are checked: five above the first visible row and ten
                    // from row 15 on.
                    val offset = lv - fv
                    var nextStart = fv - offset
                    // 边界检查
                    nextStart = maxOf(0, nextStart)
                    val nextEnd = minOf(conversations.size, lv + (lv - nextStart))
                    conversations.subList(nextStart, nextEnd)
                        .forEach {
                            if (it.hasGetOnlineStatus(viewModel.onlineUsers)) {
                                idList.add(it.userId)
                            }
                        }
                    viewModel.getUserOnlineStatus(idList)
                }
            }.onFailure { ex ->
                ex.printStackTrace()
            }
        }
    }

    override fun initData() {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        // A remark change only updates a user already present in onlineUsers; the whole adapter is
        // then redrawn so the new name appears.
        LiveEventBus.get<Remark>("USER_SET_REMARK").observe(this) {
            synchronized(lock) {
                viewModel.onlineUsers[it.targetUid]?.remark = it.remark
                adapter?.notifyDataSetChanged()
            }
        }
        viewModel.onlineStatus.observe(this) {
            it.list?.apply {
                if (isNotEmpty()) {
                    // The map is filled off the main thread under the lock, and the redraw is
                    // posted back to Main because adapter notifications belong on the UI thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        runCatching {
                            synchronized(lock) {
                                forEach { online ->
                                    viewModel.onlineUsers[online.userId] = online
                                }
                                lifecycleScope.launch(Dispatchers.Main) {
                                    adapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
        }
        binding.titleBar.setRightTvClick {
            runCatching {
                // Repeated taps do nothing once everything has been marked read.
                if (hasUnread.not()) {
                    return@setRightTvClick
                }
                hasUnread = false
                // Counts are zeroed locally for an immediate redraw, and markMessageRead is called
                // once for each conversation that had unread messages.
                conversations.forEach {
                    if (it.unreadCount > 0) {
                        it.unreadCount = 0
                        viewModel.markMessageRead(it.userId)
                    }
                }
                updateReadAllButton(false)
                adapter?.notifyDataSetChanged()
            }
        }
        binding.rvContact.addOnScrollListener(object :
            OnRecyclerViewScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fetching only when scrolling stops avoids a request per frame and uses the final
                // visible range.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadOnlineStatus()
                }
            }
        })
    }

    private fun openChat(data: ImRecentConversation) {
        // The conversation whose userId is "1001" opens through showSysNotification instead of a
        // one-to-one chat.
        if ("1001" == data.userId) {
            ImManager.showSysNotification(data.userId, data.faceUrl, data.showName)
        } else {
            ImManager.startP2PChat(data.userId, data.faceUrl, data.showName)
        }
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
        runCatching {
            conversations.forEach {
                if (it.unreadCount > 0) {
                    hasUnread = true
                }
            }
            updateReadAllButton(hasUnread)
        }
    }

    /**
     * Called with true from checkUnread when a row is unread, and with false after marking all
     * read.
     */
    private fun updateReadAllButton(hasUnread: Boolean) {
        if (hasUnread) {
            binding.titleBar.rightText = "一键已读"
            binding.titleBar.setRightTextColor(R.color.color_222222)
            binding.titleBar.setEnabled(true)
        } else {
            binding.titleBar.rightText = "全部已读"
            binding.titleBar.setRightTextColor(R.color.color_50_222222)
            binding.titleBar.setEnabled(false)
        }
    }

    private fun showContactOperationDialog(data: ImRecentConversation, view: View) {
        val popup = CustomPopup.create()
            .setContentView(this, R.layout.dialog_recent_contact)
            .setFocusAndOutsideEnable(true)
            .apply()
        val clearMessage = popup.contentView.findViewById<TextView>(R.id.tvClear)
        val line1 = popup.contentView.findViewById<View>(R.id.line1)
        // The clear entry and its divider are hidden, leaving only pin and delete.
        clearMessage.visibility = View.GONE
        line1.visibility = View.GONE
        val pinToTop = popup.contentView.findViewById<TextView>(R.id.tvPin)
        pinToTop.text = if (data.isPinned) "取消置顶" else "置顶"
        // Only the pinned state swaps the icon; the unpinned case keeps the layout's own drawable.
        if (data.isPinned) {
            pinToTop.setCompoundDrawablesWithIntrinsicBounds(
                d_2.i(this, R.mipmap.ic_pinned_cancel),
                null,
                null,
                null
            )
        }
        val deleteChat = popup.contentView.findViewById<View>(R.id.tvDelete)

        deleteChat.setNonDoubleClickListener {
            // The popup is dismissed before the confirm dialog opens, so the two never overlap.
            popup.dismiss()
            showDeleteContactConfirmDialog(data)
        }
        pinToTop.setNonDoubleClickListener {
            // Counts pinned entries across UserManager's onlineConversations, not just this
            // screen's list.
            val pinnedConversations = java.util.ArrayList<ImRecentConversation>().apply {
                addAll(UserManager.getInstanceLazy().onlineConversations)
            }.filter {
                it.isPinned
            }
            // Pinning is refused once that count reaches the default page size; unpinning is
            // always allowed.
            if (pinnedConversations.size >= PageSizeConfig.getDefaultPageSize()) {
                if (data.isPinned.not()) {
                    AppToast.show("置顶列表已达上限")
                    return@setNonDoubleClickListener
                }
            }
            // The flag is flipped before the request, so the callback can tell a pin from an
            // unpin.
            data.isPinned = !data.isPinned
            viewModel.pinConversation(data.conversationID, data.isPinned) {
                if (!it) {
                    data.isPinned = !data.isPinned
                }
                // A successfully pinned conversation leaves this list; unpinning keeps the row
                // where it is.
                if (it && data.isPinned) {
                    conversations.remove(data)
                    // When the list becomes empty, updateEmptyView hides the RecyclerView, so no
                    // redraw is needed.
                    if (conversations.isNotEmpty()) {
                        adapter?.notifyDataSetChanged()
                    }
                    updateEmptyView()
                }
            }
            popup.dismiss()
        }

        popup.showAtAnchorView(view, 3, 0)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showDeleteContactConfirmDialog(data: ImRecentConversation) {
        val msg = getString(R.string.delete_contact_msg_hint, data.showName)
        val cancel = getString(R.string.cancel)
        val confirm = getString(R.string.delete)
        // Deletion starts only after the user confirms.
        BaseDialog.show(this, "", msg, cancel, confirm, onConfirm = {
            deleteConversation3(data)
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        refreshTask.scheduleRefresh()
    }

    override fun onDestroy() {
        // Clears every pending post on the root view's handler, including the poll runnable, so
        // nothing runs against a destroyed activity.
        binding.root.handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Polling stops while the screen is hidden and is rearmed in onResume.
        binding.root.removeCallbacks(refreshTask)
    }

    private fun deleteConversation3(conversation: ImRecentConversation) {
        // The row is removed only in onSuccess; onError leaves the list unchanged.
        V2TIMManager.getConversationManager().deleteConversation(conversation.conversationID,
            object : V2TIMCallback {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess() {
                    runCatching {
                        synchronized(lock) {
                            conversations.remove(conversation)
                            // Posts the removed conversation on NO_REPLY_DELETE_DATA for any
                            // observer of that key.
                            LiveEventBus.get<ImRecentConversation>("NO_REPLY_DELETE_DATA").post(conversation)
                            if (conversations.isNotEmpty()) {
                                adapter?.notifyDataSetChanged()
                            }
                            updateEmptyView()
                        }
                    }.onFailure { ex ->
                        ex.printStackTrace()
                    }
                }

                override fun onError(code: Int, desc: String?) {
                }
            })

    }
}
