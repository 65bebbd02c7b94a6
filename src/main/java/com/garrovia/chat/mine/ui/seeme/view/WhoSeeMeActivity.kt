/*
 * Shows the users who viewed the current user, loaded page by page through the view model's
 * refresh calls. An adapter draws the rows from one shared list. Observed results drive the
 * screen: a success replaces or appends rows and updates the membership banner, while failures and
 * errors decide whether the empty layout appears. initData starts loading with a first-page
 * refresh.
 */
package com.garrovia.chat.mine.ui.seeme.view

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import app.mine.binding.WhoSeeMeBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.click
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.WhoSeeMeBean
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import com.garrovia.chat.mine.ui.seeme.adapter.WhoSeeMeAdapter
import com.garrovia.chat.mine.ui.seeme.vm.WhoSeeMeViewModel

@Route(path = "/see/me")
class WhoSeeMeActivity : BaseActivity<WhoSeeMeBinding>() {

    private val viewModel by viewModels<WhoSeeMeViewModel>()

    /**
     * The activity owns this list and hands it to the adapter, so it must be changed in place and
     * followed by a notify call rather than replaced.
     */
    private val seeMeList = mutableListOf<WhoSeeMeBean>()

    private var adapter: WhoSeeMeAdapter? = null

    private var pending = false

    /**
     * Hides the empty/no-network layout when there is data; shows it only when [show] is set.
     */
    private fun updateEmptyState(show: Boolean = false) {
        // With an empty list and show false, visibility is left as it was, so a failed load never
        // reveals the layout but an error does.
        if (seeMeList.isEmpty()) {
            if (show)
                binding.noNetworkLayout.root.visibility = View.VISIBLE
        } else {
            binding.noNetworkLayout.root.visibility = View.GONE
        }
    }

    override fun createBinding(): WhoSeeMeBinding {
        return WhoSeeMeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
        binding.recyclerView.layoutManager =
            SafeLinearLayoutManager(binding.recyclerView.context)
        adapter = WhoSeeMeAdapter(binding.recyclerView.context, seeMeList) {
            // A row click opens the user detail page only for VIP users or non-male users;
            // otherwise the click does nothing.
            if (UserManager.instance.isVip || !UserManager.instance.isMale) {
                RouterHelper.navigateWithString("/home/userDetail", it.userId)
            }
        }
        binding.recyclerView.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.noNetworkLayout.retryButton.click {
            viewModel.getVisitor(true)
        }
        binding.tvBecomeMember.click {
            WebManager.openWebPage(H5Url.VIP)
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getVisitor(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.getVisitor(false)
        }
        viewModel.seeMeResult.observeState(this) {
            setSuccessListener {
                // A refresh replaces the list and a load-more appends: 20 rows plus a next page of
                // 20 gives 40, and a refresh after that leaves only the new 20.
                if (viewModel.refreshing) {
                    seeMeList.clear()
                }
                seeMeList.addAll(it.list)
                adapter?.notifyDataSetChanged()
                // Copies the returned VIP flag into the cached user info, so the row click rule
                // above reads the updated value.
                UserManager.instance.userInfo?.vip = it.vip
                binding.llBecomeMember.visibility =
                    if (!it.vip && UserManager.instance.isMale) View.VISIBLE else View.GONE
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
            setFailedListener {code,msg->
                updateEmptyState()
            }
            setErrorListener {
                updateEmptyState(true)
            }
        }
    }

    override fun initData() {
        viewModel.getVisitor(true)
    }
}
