/*
 * Shows a paged list of call records: the list reloads from the first page on every resume, on
 * pull-to-refresh and on retry, and is appended to on load-more. The fragment owns the records
 * list that the adapter renders, so the success listener changes that list in place and then
 * notifies the adapter. The view model's refreshing flag decides whether old rows are cleared,
 * and isFirstPage picks which refreshLayout call follows a response. After each outcome,
 * showEmptyState makes exactly one of the list, the empty layout or the no-network layout visible.
 */
package com.garrovia.chat.home.ui.home.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.CallManager
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.CallRecordsResponse
import com.garrovia.chat.common.net.entity.TTCallSourceType
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.home.adapter.CallRecordsAdapter
import com.garrovia.chat.home.ui.home.vm.CallRecordsViewModel
import androidx.core.content.ContextCompat
import databinding.FragmentCallRecordsBinding

class CallRecordsFragment : BaseFragment<FragmentCallRecordsBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): CallRecordsFragment {
            return CallRecordsFragment()
        }
    }

    /**
     * Stays null until initView assigns it. The success listener uses a safe call, so no
     * notification is sent while it is null.
     */
    private var adapter: CallRecordsAdapter? = null

    private val viewModel by viewModels<CallRecordsViewModel>()
    /**
     * The same list instance is given to the adapter. It is cleared only when a refresh result
     * arrives and is otherwise only appended to.
     */
    private val records = mutableListOf<CallRecordsResponse>()

    // 当前选中的通话记录
    private var selectedRecord: CallRecordsResponse? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCallRecordsBinding {
        // Inflates without a parent container, so the root view gets no parent layout params at
        // inflation.
        return FragmentCallRecordsBinding.inflate(inflater)
    }

    private fun showMessageDialog(msg: String) {
        // activity is null once the fragment is detached, and then no dialog is shown.
        activity?.let {
            BaseDialog.show(it, contentTxt = msg, showCancel = false)
        }
    }

    override fun initView() {
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.contactRecyclerView.apply {
            layoutManager = SafeLinearLayoutManager(context)
            // Inside apply, the name adapter refers to the RecyclerView's property, so the also
            // block is what stores the instance in the fragment field.
            adapter = CallRecordsAdapter(
                context,
                records,
                onItemClick = { item ->
                    // 跳用户详情
                    PageRouter.navigateWithString("/home/userDetail", item.uid)
                },
                onCall = { item ->
                    // 拨打视频/音频通话
                    selectedRecord = item
                    CallManager.getInstance().call(
                        activity,
                        item.type == 2,
                        item.uid,
                        item.nickname,
                        item.avatar,
                        TTCallSourceType.callListView,
                        page = BuyDiamondDialogFrontPage.CALL_RECORDS_GO.frontPage,
                        callContent = ""
                    )
                }
            ).also { this@CallRecordsFragment.adapter = it }
        }
        binding.refreshLayout.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.shape_white_top_20
        )
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means that returning to this screen always starts again from page one.
        viewModel.loadRecords(refreshing = true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        // 刷新
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadRecords(refreshing = true)
        }

        // 加载更多
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadRecords(refreshing = false)
        }

        // On success, a refresh replaces the rows and a load-more appends them. With 20 rows
        // shown, a refresh returning 20 leaves 20, while a load-more returning 10 leaves 30.
        viewModel.recordsResult.observeState(this) {
            setSuccessListener { data ->
                if (viewModel.refreshing) {
                    records.clear()
                }
                records.addAll(data.list)
                adapter?.notifyDataSetChanged()
                showEmptyState()
            }
            setResponseListener {
                // Chooses the refreshLayout call by isFirstPage, and then calls u in both cases.
                if (viewModel.isFirstPage()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                binding.refreshLayout.finishRefresh()
            }
            // A failure leaves any rows already shown in place. Only an empty list switches to the
            // empty layout.
            setFailedListener { failedBean, _ ->
                showEmptyState()
            }
            // The no-network layout appears only when nothing is loaded. With existing records,
            // the list stays visible.
            setErrorListener { errBean ->
                showEmptyState(noNetwork = true)
            }
        }

        // 重试按钮
        binding.noNetworkLayout.retryButton.setNonDoubleClickListener {
            viewModel.loadRecords(refreshing = true)
        }

        binding.btnChat.setNonDoubleClickListener {
            // Posts 0 on the IM_SHOW_CONTACT_LIST_PAGE key, so any observer of that key receives
            // it.
            LiveEventBus.get<Int>("IM_SHOW_CONTACT_LIST_PAGE").post(0)
        }
    }

    /**
     * 显示空态或网络异常状态
     */
    private fun showEmptyState(noNetwork: Boolean = false) {
        // noNetwork matters only when the list is empty. Any loaded record always shows the list
        // and hides both other layouts.
        if (records.isEmpty()) {
            if (noNetwork) {
                binding.noNetworkLayout.root.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
                binding.contactRecyclerView.visibility = View.GONE
            } else {
                binding.noNetworkLayout.root.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
                binding.contactRecyclerView.visibility = View.GONE
            }
        } else {
            binding.noNetworkLayout.root.visibility = View.GONE
            binding.emptyLayout.visibility = View.GONE
            binding.contactRecyclerView.visibility = View.VISIBLE
        }
    }

}
