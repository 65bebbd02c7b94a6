/*
 * Shows one paged relation list, chosen by the integer type argument, and keeps it in step with
 * follow changes. requestList maps the type to a request kind for the view model, and setupPaging
 * redraws the shared friends list whenever a page arrives. A follow tap records uid before calling
 * the view model, so a failed followResult can roll that user back. Follow changes made on the
 * user detail page arrive through LiveEventBus. Those changes update the recommended list when it
 * is showing, and the relation list otherwise. For type 1 an empty relation list shows recommended
 * users instead.
 */
package com.garrovia.chat.home.ui.relation.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.net.entity.FollowStatusChangeBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import com.garrovia.chat.common.view.adapter.RecommendUserAdapter
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.relation.adapter.FriendsFollowFansAdapter
import com.garrovia.chat.home.ui.relation.vm.FriendsFollowFansViewModel
import databinding.LayoutHomeFollowEmptyBinding
import databinding.RelationBinding
import databinding.RelationEmptyViewBinding

class RelationFragment : BaseFragment<RelationBinding>() {
    private val viewModel: FriendsFollowFansViewModel by viewModels()

    companion object {
        @JvmStatic
        fun newInstance(type: Int): RelationFragment {
            val fragment = RelationFragment()
            fragment.arguments = bundleOf("type" to type)
            return fragment
        }
    }

    /**
     * The argument is read once, on first use; with no arguments the type falls back to 0.
     */
    private val type by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("type") ?: 0
    }
    /**
     * This stays null until the first recommend success, so onFollowStatusChanged treats null as
     * meaning no recommended list is showing.
     */
    private var userAdapter: RecommendUserAdapter? = null
    private var adapter: FriendsFollowFansAdapter? = null
    /**
     * initView sets only one of these two bindings, depending on the type, and leaves the other
     * null.
     */
    private var followEmptyBinding: LayoutHomeFollowEmptyBinding? = null
    private var relationEmptyBinding: RelationEmptyViewBinding? = null

    /**
     * 记录要关注或取关用户的id
     */
    private var uid: String = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        binding.refreshLayout.let {
            it.setOnReload {
                requestList(true)
            }
            it.setOnLoadMore {
                requestList(false)
            }
            // After each page the whole list is redrawn. For type 1 the view under d is visible
            // only while friends has items, and type 0 reveals tvTips.
            it.setupPaging(this, viewModel.followFansResult, viewModel.friends) {
                adapter?.notifyDataSetChanged()
                if (type == 1) {
                    binding.refreshLayout.d.refreshLayout.isVisible = viewModel.friends.isNotEmpty()
                }
                if (type == 0) {
                    binding.tvTips.isVisible = true
                }
            }
        }
        viewModel.let {
            // A failed follow request undoes the followed state of the user whose uid was stored
            // by the last follow tap.
            it.followResult.observe(this) { success ->
                if (!success) {
                    // 关注请求失败
                    resetFollowedUser()
                }
            }
            // The first success builds the adapter over viewModel.recommendUsers and attaches it
            // to the empty layout's list. Later successes only notify, because the adapter keeps
            // the same list reference.
            it.recommendResult.observeState(this) {
                setSuccessListener {
                    if (userAdapter == null) {
                        userAdapter = RecommendUserAdapter(viewModel.recommendUsers)
                        followEmptyBinding?.apply {
                            recyclerView.adapter = userAdapter
                            recyclerView.layoutManager = LinearLayoutManager(context,
                                LinearLayoutManager.VERTICAL,
                                false)
                        }
                    } else {
                        userAdapter?.notifyDataSetChanged()
                    }
                    if (viewModel.recommendUsers.isNotEmpty()) {
                        binding.refreshLayout.d.refreshLayout.isVisible = false
                    }
                }
                setResponseListener {
                    followEmptyBinding?.refreshLayout?.finishRefresh()
                }
            }
        }
        // Follow changes made on the user detail page are posted under this key.
        LiveEventBus.get<FollowStatusChangeBean>("USER_DETAIL_PAGE_FOLLOW_CHANGED").observe(this) {
            onFollowStatusChanged(it)
        }
    }

    /**
     * 用户详情页关注状态发生改变
     * 最新状态这里也要同步
     */
    private fun onFollowStatusChanged(bean: FollowStatusChangeBean) {
        // If no recommend adapter exists yet, or the relation list has items, the change belongs
        // to the relation list. Otherwise the matching recommended row is rebound with payload 1,
        // and an unknown uid (index -1) is ignored.
        if (userAdapter == null || viewModel.friends.isNotEmpty()) {
            updateFansFollow(bean)
            return
        }
        // 当前列表是推荐用户列表
        val i = viewModel.recommendUsers.indexOfFirst { it.userId == bean.uid }
        if (i == -1) return
        userAdapter?.notifyItemChanged(i, 1)
    }

    /**
     * 对关注的人的关注状态更新
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateFansFollow(bean: FollowStatusChangeBean) {
        // Types 0 and 1 remove the user or reload the list. Type 2 keeps the user and copies the
        // new followed flag in place.
        when (type) {
            0, 1 -> {
                removeUnFollow(bean)
            }
            2 -> {
                //粉丝列表用户关注状态发生了改变
                val f = viewModel.friends.find { it.uid == bean.uid }
                f?.isFollowed = bean.isFollowed
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun resetFollowedUser() {
        // An empty uid means no follow tap has happened yet, so there is nothing to undo.
        if (uid.isEmpty()) return
        viewModel.let {
            for (bean in it.friends) {
                if (bean.uid == uid) {
                    // Every entry with that uid is reset, not only the first one found.
                    bean.isFollowed = 0
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * 处理关注状态改变时的列表改变
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun removeUnFollow(bean: FollowStatusChangeBean) {
        // An isFollowed of 0 means an unfollow. For example, friends [a, b] with b unfollowed
        // becomes [a], and unfollowing a then leaves an empty list, which triggers a fresh load.
        // Any other value refetches from the first page.
        if (bean.isFollowed == 0) {
            if (viewModel.friends.isEmpty()) return
            //列表用户取关
            viewModel.friends.removeAll { it.uid == bean.uid }
            adapter?.notifyDataSetChanged()
            //删除元素后集合为空时重新加载一次
            if (viewModel.friends.isEmpty()) {
                initData()
            }
        } else {
            //用户关注状态发生了改变, 重新获取列表数据
            requestList(true)
        }
    }

    private fun updateEmptyHints() {
        // Only types other than 1 have this binding, so for type 1 nothing is set here.
        relationEmptyBinding?.let {
            when (type) {
                0 -> {
                    it.tvEmptyHint.text = getString(R.string.no_friends_hint)
                    it.tvEmptyHint2.text = getString(R.string.likes_follow_friends_hint)
                }
                1 -> {
                    it.tvEmptyHint.text = getString(R.string.no_follow_hint)
                    it.tvEmptyHint2.text = getString(R.string.follow_other_benefit_hint)
                }
                2 -> {
                    it.tvEmptyHint.text = getString(R.string.no_fans_hint)
                    it.tvEmptyHint2.text = getString(R.string.improve_self_info_hint)
                }
            }
        }
    }

    override fun initView() {
        binding.refreshLayout.rv.let {
            it.layoutManager = SafeLinearLayoutManager(it.context)
            // The adapter shares viewModel.friends, so in-place edits appear after a notify. The
            // second lambda stores uid before following, which resetFollowedUser relies on if the
            // request fails.
            adapter = FriendsFollowFansAdapter(it.context,
                type,
                viewModel.friends,
                { bean ->
                    PageRouter.navigateWithString("/home/userDetail",
                        bean.uid)
                },
                { bean ->
                    uid = bean.uid
                    viewModel.followUser(uid, true)
                })
            it.adapter = adapter
        }
        // Type 1 gets the follow-empty layout, and its t block reloads through initData. Every
        // other type gets the plain relation empty view.
        if (type == 1) {
            followEmptyBinding =
                LayoutHomeFollowEmptyBinding.bind(binding.refreshLayout.inflateEmptyView(
                    R.layout.layout_home_follow_empty))
            followEmptyBinding?.refreshLayout?.setOnRefreshListener {
                initData()
            }
        } else {
            relationEmptyBinding =
                RelationEmptyViewBinding.bind(binding.refreshLayout.inflateEmptyView(
                    R.layout.layout_relation_empty_view))
        }
        // This must run after the empty binding above is created, or the hints would be skipped.
        updateEmptyHints()
    }

    /**
     * request list
     * @param isRefresh 是否刷新, false为加载更多
     */
    private fun requestList(isRefresh: Boolean) {
        // The type maps to the request kind as 0 to 3, 1 to 1 and 2 to 2. Any other type sends no
        // request.
        when (type) {
            0 -> viewModel.loadFriendFollowFans(isRefresh, 3)
            1 -> viewModel.loadFriendFollowFans(isRefresh, 1)
            2 -> viewModel.loadFriendFollowFans(isRefresh, 2)
        }
    }

    override fun initData() {
        // The first load is always a refresh from the first page.
        requestList(true)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RelationBinding {
        // attachToParent is false because the fragment adds the returned view to its container
        // itself.
        return RelationBinding.inflate(inflater, container, false)
    }
}
