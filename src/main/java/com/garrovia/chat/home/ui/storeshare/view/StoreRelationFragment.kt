/*
 * Shows a paged list of relation entries chosen by the "type" argument and lets the user pick one
 * as the recipient of a store send. initData requests the first page, and the load-more footer
 * requests later pages. The view model's result observer fills friendsFollowFansList, the same
 * list instance the adapter displays, and then toggles the empty view. Tapping an entry writes the
 * recipient into the StoreSendBean taken from the host activity's intent and opens
 * StoreSendDialog. When the send succeeds, the fragment broadcasts the result and closes the
 * activity.
 */
package com.garrovia.chat.home.ui.storeshare.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.dialog.StoreSendDialog
import com.garrovia.chat.common.net.entity.FriendsFollowFansBean
import com.garrovia.chat.common.net.entity.StoreSendBean
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import com.garrovia.chat.home.ui.relation.vm.FriendsFollowFansViewModel
import com.garrovia.chat.home.ui.storeshare.adapter.StoreFriendsFollowFansAdapter
import databinding.FragmentStoreRelationBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout

class StoreRelationFragment : BaseFragment<FragmentStoreRelationBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(type: Int): StoreRelationFragment {
            val fragment = StoreRelationFragment()
            // The type is read back lazily by the type property under the same "type" key.
            fragment.arguments = bundleOf("type" to type)
            return fragment
        }
    }

    private val viewModel by viewModels<FriendsFollowFansViewModel>()
    private var adapter: StoreFriendsFollowFansAdapter? = null
    /**
     * The adapter keeps this exact list instance, so the observer must mutate it in place and
     * notify rather than replace it.
     */
    private val friendsFollowFansList: MutableList<FriendsFollowFansBean> = mutableListOf()

    /**
     * A fragment created without arguments falls back to type 0.
     */
    private val type: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("type") ?: 0
    }
    private val sendBean by lazy {
        // This may be null when the activity intent lacks the extra. The safe-call assignments in
        // the click handler are then skipped, and null is passed to the dialog.
        activity?.intent?.getParcelableExtra<StoreSendBean>("INFO_KEY")
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
        viewModel.followFansResult.observeState(this) {
            onSuccess { bean ->
                if (viewModel.isRefresh) {
                    friendsFollowFansList.clear()
                }
                friendsFollowFansList.addAll(bean.list)
                adapter?.notifyDataSetChanged()
                updateEmptyView()
            }
            onResponse {
                // Only the animation that matches the page just requested is finished.
                if (viewModel.isFirstPage()) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                binding.refreshLayout.closeHeaderOrFooter()
            }
            onFailed { _, _ ->
                updateEmptyView()
            }
            onError {
                updateEmptyView()
            }
        }
    }

    override fun initView() {
        // Pull-to-refresh is off, so the first page comes from initData.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.rvContact.layoutManager =
            SafeLinearLayoutManager(
                binding.rvContact.context
            )
        adapter =
            StoreFriendsFollowFansAdapter(binding.rvContact.context, friendsFollowFansList, onItemClick = {
                sendBean?.toUserId = it.uid
                sendBean?.toUserName = it.nickname
                sendBean?.toUserAvatar = it.avatar
                StoreSendDialog.showDialog(
                    binding.rvContact.context,
                    sendBean
                ) {
                    // Other screens listening on this key receive true before the host activity is
                    // closed.
                    LiveEventBus.get<Any>("STORE_SEND_SUCCESS").post(true)
                    activity?.finish()
                }
            })
        binding.rvContact.adapter = adapter
    }

    override fun initData() {
        loadData(true)
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoreRelationBinding {
        return FragmentStoreRelationBinding.inflate(layoutInflater)
    }

    fun updateEmptyView() {
        if (friendsFollowFansList.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvContact.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rvContact.visibility = View.VISIBLE
        }
    }

    /**
     * 请求数据
     */
    fun loadData(isFirstPage: Boolean) {
        // The argument value is mapped to the request code, for example type 0 sends 3, while 1
        // and 2 pass through unchanged. Any other type sends no request.
        when (type) {
            0 -> viewModel.loadFriendFollowFans(isFirstPage, 3)
            1 -> viewModel.loadFriendFollowFans(isFirstPage, 1)
            2 -> viewModel.loadFriendFollowFans(isFirstPage, 2)
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        loadData(true)
    }

    private fun onLoadMore(it: RefreshLayout) {
        // Passing false asks the view model for the next page rather than the first.
        loadData(false)
    }

}
