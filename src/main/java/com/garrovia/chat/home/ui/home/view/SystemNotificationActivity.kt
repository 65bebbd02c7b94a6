/*
 * Shows a user's system-notification messages in a list and keeps that list in step with the view
 * model. It reads a user id from the launch intent, marks that conversation as read, then asks the
 * view model for history. Results come back through LiveData observers, which append or prepend to
 * the shared messages list that the adapter reads from. Scrolling up pages in older messages using
 * the oldest one held. A login-success event clears the list and reloads it, and live custom
 * messages are appended through an observer that is registered forever and removed in onDestroy.
 */
package com.garrovia.chat.home.ui.home.view

import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.net.entity.ImBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.home.adapter.SystemNotificationAdapter
import com.garrovia.chat.home.ui.home.vm.SystemNotificationViewModel
import com.garrovia.chat.home.ui.home.widget.LoadMoreRecyclerView
import databinding.SystemNotificationBinding

@Route(path = "/sys/notification")
class SystemNotificationActivity : BaseActivity<SystemNotificationBinding>() {

    /**
     * Created in initRecyclerView, so it stays null until initView has run, which is why every use
     * goes through a safe call.
     */
    var adapter:SystemNotificationAdapter?=null

    /**
     * The adapter shares this list by reference, and every update below changes it in place before
     * notifying the adapter, so replacing the list would cut it off from what is shown.
     */
    val messages = mutableListOf<ImMessageInfo>()

    val viewModel:SystemNotificationViewModel by viewModels()

    var userId: String? = ""

    /**
     *收到新消息。
     */
    private val messageObserver = Observer<ImMessageInfo> { msg ->
        msg?.let {
            // A live message is the newest one, so it goes at the end.
            messages += it
            adapter?.onDataChanged(2, 1)
        }
    }

    private fun initRecyclerView() {
        // Clicking an item passes its custom bean's router string to RouterManager, and items
        // without a router do nothing.
        adapter = SystemNotificationAdapter(this, messages) {
            it.customBean?.router?.let { router -> RouterManager.parseRouter(router) }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SystemNotificationActivity)
            adapter = this@SystemNotificationActivity.adapter
        }

    }

    override fun initView() {
        // userId stays null when the extra is missing; markAsRead is then skipped, but null is
        // still passed to the load calls below.
        userId = intent?.getParcelableExtra<ImBean>("INFO_KEY")?.userId
        userId?.let { viewModel.markAsRead(it) }
        initRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun onLoadMore(headerCount: Int) {
                // Pages only when the held count is a whole multiple of the page size, meaning
                // every page so far came back full: with a pageSize of 20, 40 messages request
                // more while 35 do not, because a short page shows that history has run out.
                if (messages.size >= viewModel.pageSize) {
                    if (messages.size % viewModel.pageSize == 0) {
                        // messages[0] is the oldest entry because the c2cMessages observer puts
                        // older pages at index 0.
                        val oldestMessage = if (messages.size > 0) {
                            messages[0]
                        } else {
                            null
                        }
                        // 加载更多消息（传入最旧的消息）
                        viewModel.loadC2CMessage(userId,oldestMessage)
                    }
                }
            }
        })

        // First or reloaded history is appended and the list scrolls to the newest entry; a null
        // or empty result is ignored.
        viewModel.historyMessages.observe(this@SystemNotificationActivity) { newMessages ->
            newMessages?.takeIf { it.isNotEmpty() }?.let {
                messages += it
                adapter?.notifyDataSetChanged()
                refreshAdapter()
            }
        }
        viewModel.c2cMessages.observe(this@SystemNotificationActivity) { newMessages ->
            newMessages?.takeIf { it.isNotEmpty() }?.let {
                // Older messages go to the front to keep the list in time order, and only the
                // inserted range is notified.
                messages.addAll(0, it)
                adapter?.onDataChanged(0, it.size)
            }
        }

        // observeForever is not tied to the lifecycle, so this observer has to be removed in
        // onDestroy or it would outlive the activity.
        viewModel.customMessage.observeForever(messageObserver)

        // After an IM login the list is emptied and history is loaded again from the start with
        // the reset flag set.
        LiveEventBus.get<Any>("IM_LOGIN_SUCCESS").observe(this) {
            messages.clear()
            adapter?.notifyDataSetChanged()
            viewModel.loadHistoryMessages(userId,null,true)
        }
    }

    override fun initData() {
        viewModel.loadHistoryMessages(userId,null,true)
    }

    override fun onDestroy() {
        viewModel.customMessage.removeObserver(messageObserver)
        super.onDestroy()
    }

    override fun createBinding(): SystemNotificationBinding {
        return SystemNotificationBinding.inflate(layoutInflater)
    }

    private fun refreshAdapter(){
        this.adapter?.scrollToBottom()
    }

    override fun getNavigationBarColor() = R.color.color_F7F8FA
}
