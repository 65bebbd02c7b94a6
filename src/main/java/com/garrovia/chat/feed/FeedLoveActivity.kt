/*
 * Shows a love-topic feed under the collapsing header from BaseTopicActivity. FeedLoveVM owns
 * feedList, and the adapter wraps that same list, so the adapter sees changes only after a notify
 * call. initData loads the first page. The list view's reload and load-more callbacks request a
 * fresh page (true) or the next page (false). Results come in through observePage, which fills the
 * header texts and the cover. A bless event from LiveEventBus updates just one row.
 */
package com.garrovia.chat.feed

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.net.entity.FeedRefresh
import com.garrovia.chat.common.net.entity.LoveBlessData
import com.garrovia.chat.common.widget.BaseTitleBar
import com.garrovia.chat.feed.adapter.FeedLoveAdapter
import com.garrovia.chat.feed.vm.FeedLoveVM
import feed.binding.ActivityFeedLoveBinding
import kotlin.LazyThreadSafetyMode

@Route(path = "/life/love")
class FeedLoveActivity : BaseTopicActivity<ActivityFeedLoveBinding>() {

    private val viewModel by  viewModels<FeedLoveVM>()
    /**
     * The adapter is created on first access on the main thread and keeps the feedList reference
     * it receives then.
     */
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FeedLoveAdapter(viewModel.feedList)
    }

    override fun createBinding(): ActivityFeedLoveBinding {
        return ActivityFeedLoveBinding.inflate(layoutInflater)
    }

    override fun initData() {
        viewModel.loadFeed(true)
    }

    override fun initView() {
        // Must run first so the status-bar padding and the scroll-fade listener from the base
        // class are set up.
        super.initView()
        binding.list.setOnReload {
            viewModel.loadFeed(true)
        }
        binding.list.setOnLoadMore {
            viewModel.loadFeed(false)
        }

        // 初始化RecyclerView
        binding.list.d.recyclerView.adapter = mAdapter
        binding.list.d.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun initObserve() {
        // 处理数据变化
        binding.list.setCheckLiveData(this, viewModel.feedLiveData, viewModel.feedList) {
            // Header fields refresh on every non-null page result. A null result skips the header
            // but still notifies the adapter. loadCover returns early when the pic URL is
            // unchanged, so paging does not fetch the cover again.
            it?.let {
                binding.tagName.text = it.title
                binding.tagDesc.text = it.desc
                binding.tagNumber.text = it.viewNum
                binding.titleBar.setTitle(it.title)

                loadCover(it.pic)

                binding.headIcon.loadImageDefaults(it.pic, dpToPx(8f))
            }
            // Full refresh, because a page result can replace or extend feedList.
            mAdapter.notifyDataSetChanged()
        }

        //处理点赞事件
        LiveEventBus.get<LoveBlessData>("FEED_LOVE_BLESS").observe(this) {
            // updateBless returns the index of the changed item, or -1 when the item is not in
            // this feed. For an item at index 3, row 3 is rebound with the Love payload instead of
            // a full bind.
            val r = viewModel.updateBless(it)
            if (r != -1) {
                mAdapter.notifyItemChanged(r, FeedRefresh.Love)
            }
        }
    }

    override fun getTopLayout(): View = binding.topLayout

    override fun getTitleBar(): BaseTitleBar = binding.titleBar

    override fun getAppBar(): AppBarLayout = binding.appBar

    override fun getBackButton(): View = binding.backIcon
}
