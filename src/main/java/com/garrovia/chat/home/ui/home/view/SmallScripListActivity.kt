/*
 * Shows a paged list of SmallScripListBean entries in a refreshable RecyclerView. The adapter is
 * built over scripList, and on each success the page-state observer replaces or extends that list
 * before notifying the adapter. updateStateViews then shows the list, an empty view or a
 * no-network view depending on whether scripList is empty.
 */
package com.garrovia.chat.home.ui.home.view

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.net.entity.SmallScripListBean
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import com.garrovia.chat.home.ui.home.adapter.SmallScripListAdapter
import com.garrovia.chat.home.ui.home.vm.SmallScripListViewModel
import databinding.SmallScripListBinding
import ii.f_2

@Route(path = "/scrip/list")
class SmallScripListActivity : BaseActivity<SmallScripListBinding>() {

    var adapter: SmallScripListAdapter? = null
    /**
     * Passed to the adapter at construction; the observer mutates it in place and then calls
     * notifyDataSetChanged instead of creating a new list.
     */
    val scripList: MutableList<SmallScripListBean> = mutableListOf()
    /**
     * Created lazily on first access through viewModel and scoped to this activity.
     */
    private val viewModelLazy: Lazy<SmallScripListViewModel> = viewModels()

    private val viewModel: SmallScripListViewModel get() = viewModelLazy.value

    override fun createBinding(): SmallScripListBinding {
        return SmallScripListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        viewModel.loadList(true)
    }

    override fun initView() {
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = SafeLinearLayoutManager(recyclerView.context)
        adapter =
            SmallScripListAdapter(recyclerView.context, scripList) { }
        recyclerView.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        binding.titleBar.setRightMoreClick { }
        binding.refreshLayout.setOnRefreshListener { refreshLayout: f_2 ->
            this.onRefresh(
                refreshLayout
            )
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout: f_2 ->
            this.onLoadMore(
                refreshLayout
            )
        }
        viewModel.pageState.observeState(this) {
            setSuccessListener {
                // When isLoading is set, the old items are cleared so the page replaces them;
                // otherwise it is appended, so 20 shown plus 10 more gives 30.
                if (viewModel.loading) {
                    scripList.clear()
                }
                scripList.addAll(it.list)
                adapter?.notifyDataSetChanged()
                // Called with no argument, so an empty result shows the empty view rather than the
                // no-network one.
                updateStateViews()
            }
            setResponseListener {
                // isFirstPage decides which of the two refresh-layout completion calls runs before
                // the final one.
                if (viewModel.isFirstPage()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                binding.refreshLayout.finishRefresh()
            }
            // Items already loaded stay visible, and the empty view appears only when scripList is
            // empty.
            setFailedListener { _, _ ->
                updateStateViews(false)
            }
            // Errors are shown as no network, but only while scripList is empty.
            setErrorListener {
                updateStateViews(true)
            }
        }
    }

    private fun onLoadMore(refreshLayout: f_2) {
        viewModel.loadList(false)
    }

    private fun onRefresh(refreshLayout: f_2) {
        viewModel.loadList(true)
    }

    // Shows the no-network or empty view while the list is empty, otherwise the list
    fun updateStateViews(isNoNet: Boolean = false) {
        if (scripList.isEmpty()) {
            if (isNoNet) {
                binding.noNetworkLayout.root.visibility = View.VISIBLE
                binding.llEmpty.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.llEmpty.visibility = View.VISIBLE
                binding.noNetworkLayout.root.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            }
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.noNetworkLayout.root.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }
}
