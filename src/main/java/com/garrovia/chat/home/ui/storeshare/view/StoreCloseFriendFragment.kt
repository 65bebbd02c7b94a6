/*
 * Shows the close-friend list from CloseFriendViewModel and, when a friend is tapped, copies that
 * friend's uid, nickname and avatar into the activity's StoreSendBean, then opens StoreSendDialog
 * with it. Pages from viewModel.closeData go into the contacts list that the adapter was built on,
 * so the adapter is then told to redraw. initData requests data with true, and the two
 * refreshLayout callbacks request it with true and false. Success, failure and error all end in
 * updateEmptyState.
 */
package com.garrovia.chat.home.ui.storeshare.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.dialog.StoreSendDialog
import com.garrovia.chat.common.net.entity.ImCloseFriendResponse
import com.garrovia.chat.common.net.entity.StoreSendBean
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import com.garrovia.chat.home.ui.home.vm.CloseFriendViewModel
import com.garrovia.chat.home.ui.storeshare.adapter.StoreCloseFriendAdapter
import databinding.FragmentStoreCloseFriendBinding

/**
 * 好友列表，选中好友后弹出发送框
 */
class StoreCloseFriendFragment : BaseFragment<FragmentStoreCloseFriendBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = StoreCloseFriendFragment()
    }

    private val viewModel by viewModels<CloseFriendViewModel>()
    private var adapter: StoreCloseFriendAdapter? = null
    /**
     * The adapter holds this same list instance, so it is only changed in place and never
     * reassigned.
     */
    private val contacts = mutableListOf<ImCloseFriendResponse>()
    /**
     * Read once from the host activity's intent under "INFO_KEY". If the extra is absent, the safe
     * calls below skip the field writes.
     */
    private val storeSendBean by lazy {
        activity?.intent?.getParcelableExtra<StoreSendBean>(
            "INFO_KEY"
        )
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentStoreCloseFriendBinding.inflate(layoutInflater)

    override fun initView() {

        binding.refreshLayout.setEnableRefresh(true)
        binding.rvContact.apply {
            layoutManager = SafeLinearLayoutManager(context)
            // Each tap overwrites the recipient fields on the one shared bean, so the dialog
            // carries the last tapped friend.
            adapter = StoreCloseFriendAdapter(context, contacts) {
                storeSendBean?.toUserId = it.uid
                storeSendBean?.toUserName = it.nickname
                storeSendBean?.toUserAvatar = it.avatar
                StoreSendDialog.showDialog(
                    this@apply.context,
                    storeSendBean
                ) {
                    // After a successful send, posts true on STORE_SEND_SUCCESS and closes the
                    // host activity.
                    LiveEventBus.get<Any>("STORE_SEND_SUCCESS").post(true)
                    activity?.finish()
                }
            }.also {
                // Inside apply, the bare name adapter is the RecyclerView's, so the fragment field
                // must be qualified.
                this@StoreCloseFriendFragment.adapter = it
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getCloseData(true)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.getCloseData(false)
        }

        viewModel.closeData.observeState(this) {
            setSuccessListener { pageBean ->
                if (viewModel.isRefreshing) {
                    // While isRefreshing is set, a page replaces the list; otherwise it is
                    // appended, so 20 items plus a page of 20 gives 40.
                    contacts.clear()
                }
                contacts.addAll(pageBean.list)
                adapter?.notifyDataSetChanged()
                updateEmptyState()
            }
            setResponseListener {
                if (viewModel.isFirstPage()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                binding.refreshLayout.finishRefresh()
            }
            setFailedListener { code, msg ->
                updateEmptyState()
            }
            setErrorListener {
                updateEmptyState()
            }
        }
    }

    override fun initData() {
        viewModel.getCloseData(true)
    }

    private fun updateEmptyState() {
        if (contacts.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvContact.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rvContact.visibility = View.VISIBLE
        }
    }
}
