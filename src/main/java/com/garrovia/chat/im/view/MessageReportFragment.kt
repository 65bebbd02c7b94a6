/*
 * Shows one conversation's messages so the user can pick which to report, keeping the picks in the
 * shared ReportIMManager. initView reads the peer key from the activity intent and builds the
 * list, initData asks ChatHistoryViewModel for chat info and the first history page, and
 * initListener wires the long-click handler, load-more paging and two LiveData observers. Newer
 * pages are appended and older pages prepended to messageList, keeping only messages whose userId
 * matches infoKey and skipping ones already present. The confirm button is enabled only while the
 * manager holds a selection.
 */
package com.garrovia.chat.im.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.FragmentMessageReportBinding
import chat.MessageLongClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ReportIMManager
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.im.adapter.PlainMessageAdapter
import com.garrovia.chat.im.vm.ChatHistoryViewModel
import com.garrovia.chat.im.widget.AutoHidePanelRecyclerView
import com.garrovia.chat.im.widget.CustomLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 选择举报IM消息
 */
class MessageReportFragment : BaseFragment<FragmentMessageReportBinding>() {
    /**
     * Scoped to the host activity, so other fragments of that activity share this history state.
     */
    val chatHistoryViewModel: ChatHistoryViewModel by activityViewModels()
    var recyclerViewMessageAdapter: PlainMessageAdapter? = null
    /**
     * Handed to the adapter by reference; appends and prepends change it in place, then the
     * adapter is notified.
     */
    private val messageList = mutableListOf<ImMessageInfo>() // 消息列表

    /**
     * Monitor around the filtering passes of handleNewMessages and handlePrependMessages so two
     * observer callbacks don't interleave.
     */
    private val lock = Any()
    /**
     * Peer user key; messages whose userId differs from it are dropped.
     */
    var infoKey: String? = null

    var mLinearLayoutManager: CustomLinearLayoutManager? = null

    companion object {
        @JvmStatic
        fun newInstance(): MessageReportFragment {
            return MessageReportFragment()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMessageReportBinding {
        return FragmentMessageReportBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // fetchChatInfo is skipped when infoKey is null, but the first history page is requested
        // either way, with a null anchor.
        infoKey?.let { chatHistoryViewModel.fetchChatInfo(it) }
        chatHistoryViewModel.loadHistoryMessageList(infoKey, null, true)
    }


    override fun initListener() {

        binding.tvSure.setNonDoubleClickListener {
            onSubmitClick(it)
        }

        // The adapter is created in initRecyclerView; if it is still null here, the safe call does
        // nothing and long-clicks go unhandled.
        recyclerViewMessageAdapter?.setActionHandler(object : MessageLongClickListener {
            override fun onMessageLongClick(v: View?, position: Int, item: ImMessageInfo?) {
                // A checked item is added to the manager asynchronously, and its callback posts
                // false on REPORT_MESSAGE_CANCEL_CHECK after 50 ms and refreshes the button; an
                // unchecked item is removed by id at once and true is posted.
                item?.let { entity ->
                    if (entity.checked) {
                        ReportIMManager.getInstance().addMessage(entity.timMessage) {
                            LiveEventBus.get<Boolean>("REPORT_MESSAGE_CANCEL_CHECK").postDelay(false, 50)
                            binding.tvSure.isEnabled = !ReportIMManager.getInstance().isMsgMapEmpty()
                        }
                    } else {
                        ReportIMManager.getInstance().removeMsg(entity.id)
                        LiveEventBus.get<Boolean>("REPORT_MESSAGE_CANCEL_CHECK").post(true)
                        binding.tvSure.isEnabled = !ReportIMManager.getInstance().isMsgMapEmpty()
                    }
                }
            }
        })

        binding.rvMsg.setOnLoadMoreListener(object : AutoHidePanelRecyclerView.OnLoadMoreListener {
            override fun onLoadMore(offset: Int) {
                // Stops paging when the last fetch was short of a page, e.g. fetchedCount 12 with
                // pageSize 20 returns without loading.
                if (chatHistoryViewModel.fetchedCount < chatHistoryViewModel.pageSize) {
                    return
                }
                // Also stops when the view model reports no more and fewer than a page has been
                // loaded.
                if (!chatHistoryViewModel.hasMore && chatHistoryViewModel.loadedCount < chatHistoryViewModel.pageSize) {
                    return
                }
                // The item at position 0 anchors the next older page, since older pages are
                // inserted at index 0; with an empty adapter the anchor is null.
                val message = if (recyclerViewMessageAdapter!!.itemCount > 0) {
                    recyclerViewMessageAdapter?.getMessage(0)!!
                } else null
                chatHistoryViewModel.loadC2CHistory(infoKey, message)
            }
        })

        // Pages from loadHistoryMessageList go to the end of the list; pages from loadC2CHistory
        // go to the front.
        chatHistoryViewModel.historyMessages.observe(this) { list: List<ImMessageInfo>? ->
            handleNewMessages(list)
        }

        chatHistoryViewModel.c2cMessages.observe(this) { list: List<ImMessageInfo>? ->
            handlePrependMessages(list)
        }

    }

    override fun initView() {
        infoKey = activity?.intent?.getStringExtra("INFO_KEY")
        initRecyclerView() // 初始化消息列表
        // Reflects picks already held by the shared manager, so the button starts enabled if
        // messages were chosen before.
        binding.tvSure.isEnabled = !ReportIMManager.getInstance().isMsgMapEmpty()
    }

    // 初始化消息列表
    fun initRecyclerView() {
        binding.rvMsg.run {
            // 初始化适配器
            recyclerViewMessageAdapter = PlainMessageAdapter(messageList)

            // 设置布局管理器
            mLinearLayoutManager = CustomLinearLayoutManager(context)
            layoutManager = mLinearLayoutManager
            // 设置适配器
            adapter = recyclerViewMessageAdapter
        }
    }

    private fun onSubmitClick(v: View?) {
        // Over the limit, a toast names the manager's limit and the screen stays open; otherwise
        // the activity finishes and the picks stay in ReportIMManager.
        if (ReportIMManager.getInstance().isOverLimit()) {
            // 当大于最大限制的时候，只显示toast提示，无法上传
            AppToast.show("最多${ReportIMManager.getInstance().limit}条，超出部分无法上传")
        } else {
            activity?.finish()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectAllState(selectAll: Boolean) {
        // Select-all first disables scrolling and the button and posts false, then, once
        // addAllForUser completes, re-enables them, posts true and redraws every row.
        if (selectAll) {
            applySelectAll(false)
            infoKey?.let {
                ReportIMManager.getInstance().addAllForUser(uid = it) {
                    applySelectAll(true)
                    recyclerViewMessageAdapter?.notifyDataSetChanged()
                }
            }

        } else {
            // Deselect disables the button, redraws rows, then clears every pick in the manager.
            binding.tvSure.isEnabled = false
            recyclerViewMessageAdapter?.notifyDataSetChanged()
            ReportIMManager.getInstance().reset()
        }
    }

    fun applySelectAll(b: Boolean) {
        // Ties list scrolling, the confirm button and the SELECT_ALL_STATUS_EVENT broadcast to one
        // flag.
        mLinearLayoutManager?.setVerticalScrollEnabled(b)
        binding.tvSure.isEnabled = b
        LiveEventBus.get<Boolean>("SELECT_ALL_STATUS_EVENT").post(b)
    }


    private fun handleNewMessages(list: List<ImMessageInfo>?) {
        if (list.isNullOrEmpty()) return
        // Filtering runs on the main thread; runCatching swallows any exception thrown while a
        // page is merged.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            runCatching {
                synchronized(lock) {
                    // contains relies on ImMessageInfo equality, so a repeated page adds nothing;
                    // each new message's checked flag follows the manager's isEnabled.
                    list.forEach { message ->
                        if (message.userId == infoKey && !messageList.contains(message)) {
                            message.checked = ReportIMManager.getInstance().enabled
                            messageList.add(message)
                        }
                    }
                    // The list is redrawn on the main thread, where RecyclerView must be notified.
                    lifecycleScope.launch(Dispatchers.Main.immediate) {
                        recyclerViewMessageAdapter?.onRangeChanged(4, 1)
                        resetAdapter()
                    }

                }
            }

        }

    }

    private fun handlePrependMessages(list: List<ImMessageInfo>?) {
        if (list.isNullOrEmpty()) return
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            runCatching {
                synchronized(lock) {
                    val filteredList = mutableListOf<ImMessageInfo>()
                    // Checking filteredList as well drops duplicates within one page, e.g. a page
                    // of 3 where two compare equal yields 2 entries.
                    list.forEach { message ->
                        if (message.userId == infoKey && message !in filteredList && message !in messageList) {
                            message.checked = ReportIMManager.getInstance()
                                .enabled
                            filteredList.add(message)
                        }
                    }

                    lifecycleScope.launch(Dispatchers.Main.immediate) {
                        // Inserting at index 0 puts older messages before the shown ones; the
                        // notified range starts at 0 and spans the filteredList.size items added,
                        // on the main thread, where RecyclerView must be notified.
                        messageList.addAll(0, filteredList)
                        recyclerViewMessageAdapter?.onRangeChanged(0, filteredList.size)
                    }

                }
            }
        }
    }


    /**
     * Full refresh through the adapter's onDataChanged, used after appending.
     */
    fun resetAdapter() {
        recyclerViewMessageAdapter?.onDataChanged()
    }

}
