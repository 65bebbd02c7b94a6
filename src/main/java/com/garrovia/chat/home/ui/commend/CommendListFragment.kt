/*
 * Shows one tab of the home list, chosen by the int argument, loading pages through
 * CommendListViewModel and rendering each result in the list layout's bindData callback. Loading
 * starts in initData; reload, load-more, preload and event-bus signals then ask for the first or
 * next page, and load-more and preload are skipped while the view model still reports isFirstPage.
 * Every bind stamps lastRefreshTime, which the visibility hooks compare with 15-minute or 1-minute
 * limits to decide whether to reload.
 */
package com.garrovia.chat.home.ui.commend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.net.entity.HomeListBean
import com.garrovia.chat.common.net.entity.HomePageBean
import com.garrovia.chat.common.view.OnRecyclerViewScrollListener
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.commend.vm.CommendListViewModel
import databinding.FragmentCommendListBinding
import n0.d_2

/**
 * 首页-首页和附近
 */
class CommendListFragment : BaseFragment<FragmentCommendListBinding>() {
    companion object {
        const val TYPE_KEY = "TYPE_KEY"

        /**
         * 首页
         */
        const val TYPE_FIRST = 0

        /**
         * 附近
         */
        const val TYPE_SECOND = 1

        /**
         * Builds the fragment with its tab type stored in the arguments, so the type is restored
         * when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(type: Int): CommendListFragment {
            return CommendListFragment().apply {
                // 传递参数
                arguments = Bundle().apply {
                    putInt(TYPE_KEY, type)
                }
            }
        }
    }

    val viewModel: CommendListViewModel by viewModels()
    /**
     * Falls back to 0, the first tab, when the arguments or the key are missing.
     */
    val type: Int by lazy { arguments?.getInt(TYPE_KEY) ?: 0 }
    /**
     * The same manager is given to the recycler view and to updateGreetPosition, so greet
     * positions are read from the visible layout.
     */
    val layoutManager = LinearLayoutManager(activity)
    private val greetUpdate = Runnable { adapter?.updateGreetPosition(layoutManager) }

    /**
     * Cleared in onDestroyView; initData treats null as "nothing loaded yet" and requests data
     * instead of reattaching.
     */
    var adapter: CommendListAdapter? = null

    /**
     * 上次刷新数据的时间点
     */
    var lastRefreshTime: Long = 0L

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommendListBinding {
        return FragmentCommendListBinding.inflate(inflater)
    }

    override fun initView() {
        binding.recyclerView.d.emptyTv.setText(R.string.home_list_empty)
        binding.recyclerView.d.recyclerView.layoutManager = layoutManager

        // 取消动画
        binding.recyclerView.d.recyclerView.itemAnimator?.changeDuration = 0L

        // 底部留出间距
        binding.recyclerView.d.recyclerView.clipToPadding = false
        // With clipToPadding off, the 12dp bottom padding lets the last item scroll clear of the
        // bottom edge.
        binding.recyclerView.d.recyclerView.setPadding(0, 0, 0, 12.numberDpToPx())

        binding.recyclerView.d.refreshLayout.background = d_2.i(requireContext(), R.drawable.shape_white_top_20)
    }

    override fun initListener() {
        // 监听双击事件
        LiveEventBus.get<Boolean?>("HOME_DOUBLE_CLICK").observe(viewLifecycleOwner, ::onDoubleClickSignal)

        binding.recyclerView.d.recyclerView.addOnScrollListener(object : OnRecyclerViewScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Runs only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter?.updateGreetPosition(layoutManager)
                }
            }
        })

        binding.recyclerView.setOnReload {
            viewModel.loadFirstPage(this, type)
        }
        binding.recyclerView.setOnLoadMore {
            // lastId is only used once a first page exists; until then no request is made here.
            if (!viewModel.isFirstPage) {
                viewModel.getHomeList(this, type, viewModel.lastId)
            } else {
                binding.recyclerView.d.refreshLayout.finishLoadMore()
            }
        }
        // Preloads the next page before the end is reached, under the same first-page guard as
        // load-more.
        binding.recyclerView.d.recyclerView.addOnScrollListener(OnRecyclerViewScrollListener(onPreloadedAction = {
            if (!viewModel.isFirstPage) {
                viewModel.getHomeList(this, type, viewModel.lastId)
            }
        }))

        // Each bind resets the refresh clock and recomputes greet positions 88 ms later, after the
        // new rows have had time to lay out.
        binding.recyclerView.setCheckLiveData(viewLifecycleOwner, viewModel.listLiveData, viewModel.homeList) {
            // 刷新数据
            bindList(it)
            // 记录刷新时间点
            lastRefreshTime = System.currentTimeMillis()
            // 延迟一点时间刷新
            binding.root.postDelayed(greetUpdate, 88)
        }

        // Both observers are tied to this fragment's view lifecycle; the heart event carries the user
        // id whose row is marked greeted.
        LiveEventBus.get<Boolean?>("HOME_REFRESH_LIST_KEY").observe(viewLifecycleOwner, ::onRefreshSignal)
        LiveEventBus.get<String>("USER_HEART").observe(viewLifecycleOwner, ::onHeartUpdate)
    }

    override fun initData() {
        if (adapter == null) {
            // The first request passes 0 as the last id.
            viewModel.getHomeList(this, type, 0)
        } else {
            binding.recyclerView.d.recyclerView.adapter = adapter
        }
    }

    /**
     * 双击事件
     */
    private fun onDoubleClickSignal(it: Boolean?) {
        // CommendState.type is shared by both tabs, so only the tab it names refreshes; with type
        // 1, only the TYPE_SECOND fragment reacts.
        if (CommendState.type == type) {
            viewModel.refresh(this, type)
        }
    }

    /**
     * 刷新数据事件
     */
    private fun onRefreshSignal(it: Boolean?) {
        // 刷新数据
        if (it == true) {
            // Only true triggers a reload; false and null are ignored.
            viewModel.loadFirstPage(this, type)
        }
    }

    /**
     * 心动信号
     */
    private fun onHeartUpdate(userId: String) {
        // 更新列表item
        adapter?.markGreeted(userId)
    }

    private fun bindList(data: HomePageBean<HomeListBean>?) {
        if (data != null) {
            viewModel.bindList(this, binding, data)
        }
    }

    /**
     * 900000 ms is 15 minutes; lastRefreshTime starts at 0, so the first call always reloads.
     */
    override fun onVisible() {
        // 数据15分钟刷新一次
        if (System.currentTimeMillis() - lastRefreshTime > 900000L) {
            viewModel.loadFirstPage(this, type)
        }
    }

    override fun onDestroyView() {
        // Drops the delayed greet update, so it does not run after the adapter is cleared.
        binding.root.removeCallbacks(greetUpdate)
        binding.recyclerView.d.recyclerView.layoutManager = null
        adapter = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The isAdded check keeps a detached fragment from loading; 60000 ms is one minute since
        // the last bind.
        if (!hidden && isAdded) {
            // 数据1分钟刷新一次
            if (System.currentTimeMillis() - lastRefreshTime > 60000L) {
                viewModel.loadFirstPage(this, type)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Same one-minute rule for pagers that report visibility through the user visible hint.
        if (isVisibleToUser && isAdded) {
            // 数据1分钟刷新一次
            if (System.currentTimeMillis() - lastRefreshTime > 60000L) {
                viewModel.loadFirstPage(this, type)
            }
        }
    }
}
