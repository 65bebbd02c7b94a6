/*
 * Shows the blacklist screen. initData sets the title, the empty text and a vertical layout, and
 * turns off load-more. It then asks BlackViewModel for the list, and asks again whenever the state
 * view's reload fires. initObserve watches resultState. Each success puts in a new BlackAdapter
 * over a mutable copy of the list. Every response stops the refresh and load-more animations and
 * hands the current adapter to updateEmptyByAdapter.
 */
package com.garrovia.chat.mine.ui.black.view

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseListActivity
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.mine.R

/**
 * 描述：黑名单
 */
@Route(path = "/mine/black")
class BlackActivity : BaseListActivity() {
    val viewModel by viewModels<BlackViewModel>()

    override fun initData() {
        binding.toolbar.setTitle(getStringRes(R.string.black_list))
        binding.stateView.d.emptyTv.text = getString(R.string.black_empty_tips)
        binding.stateView.d.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.stateView.onReload = {
            viewModel.getBlackList()
        }

        binding.stateView.d.refreshLayout.setEnableLoadMore(false)

        viewModel.getBlackList()
    }

    override fun initObserve() {
        viewModel.resultState.observeState(this) {
            setSuccessListener { black ->
                this@BlackActivity.binding.stateView.d.recyclerView.adapter =
                    BlackAdapter(binding, black.toMutableList())
            }

            setResponseListener {
                this@BlackActivity.binding.stateView.d.refreshLayout.finishRefresh()
                this@BlackActivity.binding.stateView.d.refreshLayout.finishLoadMore()

                // Passes the adapter set by the latest success, or null if no success has set one
                // yet.
                this@BlackActivity.binding.stateView.updateEmptyByAdapter(this@BlackActivity.binding.stateView.d.recyclerView.adapter)
            }
        }
    }
}
