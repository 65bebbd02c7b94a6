/*
 * Shows one tab of the life feed as a vertical list backed by HomeLifeVM, whose feedList the
 * LifeAdapter reads directly, with a topic header put in front through a ConcatAdapter. Loads
 * start from initData, pull-to-refresh, reload, load-more and resume, and each page result comes
 * back through bindPaging, which redraws the list and schedules video autoplay. Changes made on
 * other screens (praise, comment, bless, follow, heart, privacy) arrive by LiveEventBus key. They
 * are written into the shared feedList in place and then pushed to single rows with a FeedRefresh
 * payload. Video plays in the first fully visible video row, pauses on pause and is released on
 * destroy.
 */
package com.garrovia.chat.feed.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.FeedRefresh
import com.garrovia.chat.common.net.entity.FeedTopic
import com.garrovia.chat.common.net.entity.FollowStatusChangeBean
import com.garrovia.chat.common.net.entity.HotBlessData
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.net.entity.LoveBlessData
import com.garrovia.chat.common.net.entity.TitleTab
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.view.adapter.RecommendUserAdapter
import com.garrovia.chat.feed.R
import com.garrovia.chat.feed.adapter.HomeFeedTopicAdapter
import com.garrovia.chat.feed.adapter.LifeAdapter
import com.garrovia.chat.feed.dialog.FeedCommentDialog
import com.garrovia.chat.feed.util.FeedManager
import com.garrovia.chat.feed.vm.HomeLifeVM
import androidx.core.content.ContextCompat
import feed.binding.FollowEmptyBinding
import databinding.FragmentLifeListBinding
import app.divider.DividerDecoration

/**
 * Registered with ARouter under this path, so callers can create it by route instead of by class.
 */
@Route(path = "/life/fragment/list")
class LifeListFragment : BaseFeedListFragment<FragmentLifeListBinding>() {

    /**
     * Scoped to this fragment. Its feedList, recommendUsers and topics are the same list objects
     * the adapters hold, so changes made here appear on the next notify.
     */
    private val viewModel by viewModels<HomeLifeVM>()

    /**
     * Built on first use on the main thread, so it needs no lock. Every callback sends its action
     * back to the view model or to this fragment.
     */
    private val lifeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        LifeAdapter(viewModel.shouldShowRecommend(), viewModel.feedList).apply {
            praiseCallback = {
                viewModel.shareFeed(it)
            }

            deleteCallback = {
                viewModel.deleteFeed(it)
            }

            moreCallback = moreCallback@{
                // Sending a heart needs the host activity and its content root, so a tap is
                // ignored while the fragment is detached.
                val roomActivity = activity ?: return@moreCallback

                // Looks up the tapped row in the adapter's list. A row without a feed object sends
                // nothing.
                val feedListBean = viewModel.feedList[it]
                feedListBean.feed?.let {
                    val rootView = roomActivity.findViewById<ViewGroup>(android.R.id.content)

                    // Passes a fixed source of 1, the feed's uid and id, and the fromPage value
                    // of BuyDiamondViewFrontPage.DYNAMIC_GO.
                    UserManager.getInstance().heartWithCallback(
                        roomActivity,
                        rootView,
                        it.uid,
                        source = 1,
                        bizId = it.id,
                        fromPage = BuyDiamondViewFrontPage.DYNAMIC_GO.frontPage
                    )
                }
            }

            commentCallback = { pos ->
                activity?.let {
                    // Only one comment dialog is kept: an open one is closed before a new one
                    // takes its place, and onCommentChanged closes it once the new count arrives.
                    commentDialog?.dismiss()
                    commentDialog = FeedCommentDialog.create(
                        it,
                        viewModel.feedList[pos].feed?.isShowTips == 1
                    ) {
                        // The submitted comment is sent with the row position captured when the
                        // comment button was tapped.
                        viewModel.comment(pos, it)
                    }
                    commentDialog?.show()
                }
            }
            // A retry from the adapter also removes the comment-tip header through
            // dismissCommentTip.
            onRetry = {
                dismissCommentTip()
            }
        }
    }

    private val topicAdapter by lazy { HomeFeedTopicAdapter(this, viewModel.topics) }

    /**
     * Holds only the feed adapter at first. updateTopicList inserts the topic adapter at index 0
     * when there are topics.
     */
    private val concatAdapter by lazy {
        ConcatAdapter(lifeAdapter)
    }

    /**
     * The TitleTab passed under the "table" argument; null when the fragment has no arguments.
     */
    private val tab by lazy(LazyThreadSafetyMode.NONE) { arguments?.getParcelable<TitleTab>("table") }

    /**
     * Reads -1 when no id was supplied, and is null only when the arguments themselves are
     * missing.
     */
    private val feedTopicId by lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt("feedTopicId", -1) }
    /**
     * Time of the last refresh started by initData, used to drop repeat calls.
     */
    private var lastRefreshTime = 0L

    private var commentDialog: FeedCommentDialog? = null
    private var recommendAdapter: RecommendUserAdapter? = null
    /**
     * Kept so updateTopicList can change the divider's skip predicate later.
     */
    private var itemDecoration: DividerDecoration? = null
    private var followEmptyBinding: FollowEmptyBinding? = null
    /**
     * The predicate ignores the item and is true for every item exactly when the topic list is
     * null or empty.
     */
    private fun updateTopicList(list: List<FeedTopic>?) {
        itemDecoration?.skipItemPredicate = { list == null || list.isEmpty() }
        // Removing first keeps the topic adapter from being added twice. ConcatAdapter returns
        // false when the adapter is not present.
        concatAdapter.removeAdapter(topicAdapter)

        if (!list.isNullOrEmpty()) {
            concatAdapter.addAdapter(0, topicAdapter)
        }
        topicAdapter.notifyDataSetChanged()
    }

    private fun onPraiseChanged(event: FeedManager.FeedPraise) {
        // Events carry only a feed id, so the row is found by scanning the list; events for feeds
        // not loaded in this tab are ignored.
        val feedIndex = viewModel.feedList.indexOfFirst { it.feed?.id == event.feedId }
        if (feedIndex != -1) {
            viewModel.feedList[feedIndex].feed?.apply {
                praiseState = event.praiseState
                praiseCount = event.praiseCount
            }
            // The payload lets the adapter rebind only the praise part instead of the whole row.
            lifeAdapter.notifyItemChanged(feedIndex, FeedRefresh.Praise)
        }
    }

    private fun onCommentChanged(event: FeedManager.CommentSummary) {
        val feedIndex = viewModel.feedList.indexOfFirst { it.feed?.id == event.feedId }
        if (feedIndex != -1) {
            viewModel.feedList[feedIndex].feed?.apply {
                commentNum = event.commentNum
            }
            commentDialog?.dismiss()
            lifeAdapter.notifyItemChanged(feedIndex, FeedRefresh.Comment)
        }
    }

    private fun onLoveBlessChanged(data: LoveBlessData) {
        // updateLove returns the changed index, or -1 when no loaded feed matches, and only a
        // match is redrawn.
        val index = viewModel.updateLove(data)
        if (index != -1) lifeAdapter.notifyItemChanged(index, FeedRefresh.Love)
    }

    private fun onHotBlessChanged(data: HotBlessData) {
        val index = viewModel.updateHot(data)
        if (index != -1) lifeAdapter.notifyItemChanged(index, FeedRefresh.Hot)
    }

    private fun onFollowStatusChanged(bean: FollowStatusChangeBean) {
        // Applies only while the feed is empty and recommended users are shown instead. The
        // matching user row is redrawn with payload 1.
        if (recommendAdapter != null && viewModel.feedList.isEmpty()) {
            val recommendIndex = viewModel.recommendUsers.indexOfFirst { it.userId == bean.uid }
            if (recommendIndex != -1) {
                recommendAdapter?.notifyItemChanged(recommendIndex, 1)
            }
        }
    }

    private fun onHeartSent(s: String) {
        // Marks every loaded post by that user as greeted, not just the first one.
        viewModel.feedList.forEachIndexed { index, bean ->
            if (bean.feed?.uid == s) {
                bean.feed?.greet = 1
                lifeAdapter.notifyItemChanged(index, FeedRefresh.Heart)
            }
        }
    }

    private fun onPrivateChanged(moment: LifeMoment) {
        val index = viewModel.updateMoment(moment)
        if (index != -1) lifeAdapter.notifyItemChanged(index, FeedRefresh.Private)
    }

    /**
     * Removes the row at the position sent by deletePosition. When that leaves the feed empty, the
     * first page is loaded again.
     */
    private fun onTipsCountChanged(integer: Int) {
        lifeAdapter.removeItem(integer)
        if (viewModel.feedList.isEmpty()) {
            viewModel.loadLifeFeed(true)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentLifeListBinding {
        return FragmentLifeListBinding.inflate(inflater, parent, false)
    }

    override fun initData() {
        // Refreshes at most once per second. A call at 5000 ms starts a refresh; one at 5600 ms is
        // skipped because 600 is not above 1000.
        if (System.currentTimeMillis() - lastRefreshTime > 1000) {
            lastRefreshTime = System.currentTimeMillis()
            refreshFeed()
        }
    }

    override fun initListener() {
        // Runs after every page result. It sets the selected row to feedIndex and redraws
        // everything, because a page may replace the list or add to it.
        binding.list.setCheckLiveData(this, viewModel.pageLiveData, viewModel.feedList) {
            lifeAdapter.currentPosition = viewModel.feedIndex
            lifeAdapter.notifyDataSetChanged()

            // Autoplay waits 1 s for layout to settle. pendingRefresh tells onResume to schedule
            // it again.
            if (viewModel.feedList.isNotEmpty() && isVisible) {
                val recyclerView = binding.list.d.recyclerView
                recyclerView.postDelayed(autoPlayRunnable, 1000)
                pendingRefresh = true
            }
            // Hidden whenever the feed is empty.
            binding.list.d.refreshLayout.visibility =
                if (viewModel.feedList.isNotEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.deletePosition.observe(this, Observer(::onTipsCountChanged))
        viewModel.topicLiveData.observe(this, Observer(::updateTopicList))
        LiveEventBus.get<FeedManager.FeedPraise>("FEED_PRAISE").observe(this, ::onPraiseChanged)
        LiveEventBus.get<FeedManager.CommentSummary>("FEED_COMMENT").observe(this, ::onCommentChanged)
        LiveEventBus.get<LoveBlessData>("FEED_LOVE_BLESS").observe(this, ::onLoveBlessChanged)
        LiveEventBus.get<HotBlessData>("FEED_HOT_BLESS").observe(this, ::onHotBlessChanged)
        viewModel.recommendLiveData.observeState(this) {
            onSuccess {
                // The recommend adapter is created once, on the first success, and attached to the
                // empty layout's list. Later successes only redraw, since it shares
                // viewModel.recommendUsers.
                if (recommendAdapter == null) {
                    recommendAdapter = RecommendUserAdapter(viewModel.recommendUsers).also {
                        followEmptyBinding?.apply {
                            rvFollow.adapter = it
                            rvFollow.layoutManager =
                                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        }
                    }
                } else {
                    recommendAdapter?.notifyDataSetChanged()
                }
                // When there are recommended users, the feed's refresh layout stays hidden.
                if (viewModel.recommendUsers.isNotEmpty()) {
                    binding.list.d.refreshLayout.visibility = View.GONE
                }
            }
            onResponse {
                //发现关注刷新完成
                followEmptyBinding?.refreshLayout?.finishRefresh()
            }
        }
        LiveEventBus.get<FollowStatusChangeBean>("USER_DETAIL_PAGE_FOLLOW_CHANGED")
            .observe(this, ::onFollowStatusChanged)

        LiveEventBus.get<String>("USER_HEART")
            .observe(this, ::onHeartSent)

        LiveEventBus.get<LifeMoment>("FEED_PRIVATE")
            .observe(this, ::onPrivateChanged)
    }

    override fun initView() {
        // Set before any load, because refreshFeed and the view model read the tab.
        viewModel.tab = tab

        // Assigns unless the id is exactly -1. A null id, from missing arguments, is also
        // assigned, so lastPosition stays null.
        if (feedTopicId == null || feedTopicId != -1) {
            viewModel.lastPosition = feedTopicId
        }

        binding.list.d.recyclerView.let {
            it.adapter = concatAdapter
            // Bottom padding is 96 dp when lastPosition is set, otherwise 64 dp. clipToPadding off
            // lets rows scroll under that padding.
            it.setPadding(
                it.paddingLeft,
                it.paddingTop,
                it.paddingRight,
                numberDpToPx(if (viewModel.lastPosition == null) 64 else 96)
            )
            it.clipToPadding = false
            // 1 dp dividers inset 16 dp on both sides, with none drawn after the last item.
            val decoration = DividerDecoration().apply {
                this.dividerColor = ContextCompat.getColor(it.context, R.color.color_F1F1F1)
                this.dividerHeight = numberDpToPx(1)
                this.startInset = numberDpToPx(16)
                this.endInset = numberDpToPx(16)
                this.isDrawLastItem = false
            }
            itemDecoration = decoration
            it.addItemDecoration(decoration)
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            setupRecyclerView(it)
        }
        binding.list.setOnReload {
            refreshFeed()
        }
        binding.list.setOnLoadMore {
            viewModel.loadLifeFeed(false)
        }
        // A tab whose needRecommend is 1 gets the follow-empty layout with its own
        // pull-to-refresh; every other tab gets the plain empty layout.
        if (tab?.needRecommend?.let { it == 1 } == true) {
            followEmptyBinding = FollowEmptyBinding.bind(binding.list.inflateEmptyView(R.layout.layout_life_follow_empty))
            followEmptyBinding?.apply {
                refreshLayout.setOnRefreshListener {
                    refreshFeed()
                }
            }
        } else {
            binding.list.inflateEmptyView(R.layout.layout_life_empty)
        }
        binding.list.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_white_top_20)
    }

    /**
     * Set once a page with feeds has been shown while visible, so that onResume schedules autoplay
     * again.
     */
    private var pendingRefresh = false

    private fun refreshFeed() {
        viewModel.loadLifeFeed(true)
        // Topics are loaded only for the Recommend tab type.
        if (viewModel.tab?.type == HomeLifeVM.FeedType.Recommend.type)
            viewModel.loadTopics()
    }

    override fun findPlayerView(itemView: View): StyledPlayerView? {
        return itemView.findViewById(R.id.video_view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player and hideJob are released here so neither outlives the fragment.
        player?.release()
        hideJob?.cancel()
    }

    private val autoPlayRunnable = Runnable { autoPlayOnScrollIdle(binding.list.d.recyclerView, 0) }

    override fun onPause() {
        super.onPause()
        player?.pause()
        viewModel.resetCreateTime()
        // Removes the delayed autoplay from the list, so nothing starts playing while paused.
        binding.list.d.recyclerView.removeCallbacks(autoPlayRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Only the first matching branch runs: empty feed with recommendations reloads, a stale
        // feed reloads, pendingRefresh reschedules autoplay, and otherwise a ready player resumes.
        if (recommendAdapter != null && viewModel.feedList.isEmpty()) {
            //返回当前页面，如果没有数据就需要重新拉取
            viewModel.loadLifeFeed(true)
        } else if (viewModel.stale) {
            viewModel.loadLifeFeed(true)
        } else if (pendingRefresh) {
            binding.list.d.recyclerView.postDelayed(autoPlayRunnable, 1000)
        } else if (player?.playbackState == Player.STATE_READY) {
            player?.play()
        }
    }

    fun dismissCommentTip() {
        try {
            // Runs only while the header is shown. It turns off recommendations, hides the tip,
            // redraws the feedIndex row with the Tips payload and saves the current time under
            // "commentTipDay". Any exception is printed and swallowed.
            if (lifeAdapter.showHeader) {
                viewModel.recommendEnabled = false
                lifeAdapter.isShowCommentTip = false
                lifeAdapter.notifyItemChanged(viewModel.feedIndex, FeedRefresh.Tips)
                lifeAdapter.showHeader = false
                MmkvUtil.putLong2(
                    "commentTipDay",
                    System.currentTimeMillis()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun autoPlayOnScrollIdle(recyclerView: RecyclerView, scrollState: Int) {
        // Walks the attached rows in layout order, with each row's MomentHolder stored as its view tag.
        // Any exception during the walk is dropped and nothing plays.
        runCatching {
            val first = recyclerView.childCount
            val rect = Rect()
            for (index in 0 until first) {
                recyclerView[index].apply {
                    if (tag !is LifeAdapter.MomentHolder) {
                        return@apply
                    }
                    val holder = tag as LifeAdapter.MomentHolder
                    AppLogger.error("test", "mPosition_${holder.bindingAdapterPosition}")
                    // bindingAdapterPosition is -1 while a holder is not bound to the adapter, so
                    // such rows are skipped.
                    val mPosition = holder.bindingAdapterPosition
                    if (mPosition != -1) {
                        // 视频位置有效时，条件判断
                        val feed = viewModel.feedList[mPosition].feed ?: return@apply
                        val video = feed.video ?: return@apply
                        holder.binding.layoutVideo.videoView.getLocalVisibleRect(rect)
                        // A row counts only when the local visible rect runs from 0 to exactly 300
                        // dp, meaning the whole video view is on screen. Partly clipped views log
                        // their rect and are skipped.
                        if (rect.top == 0 && rect.bottom == numberDpToPx(300)) {
                            // A view that is already playing is left alone, and the walk moves on
                            // to the next row.
                            if (playerView == holder.binding.layoutVideo.videoView &&
                                holder.binding.layoutVideo.videoView.player?.isPlaying == true
                            ) {
                                return@apply
                            }
                            // 视频可见，进行播放
                            play(holder.binding.layoutVideo, video, scrollState)
                            // Leaves after the first play, so each pass starts at most one video.
                            return@runCatching
                        } else {
                            AppLogger.error("test", "${rect.top}_${rect.bottom}")
                        }
                    }
                }
            }
        }.getOrElse {
        }
    }
}
