/*
 * Shows one user's life moments as a paged vertical list and keeps that list in step with
 * feed-wide events. The view model's moments list is the adapter's backing data, so every in-place
 * change is followed by a matching adapter notify, usually with a FeedRefresh payload so only that
 * part of the row rebinds. Row callbacks pass the row index back to the view model or open a
 * dialog or page. After each page result, and after a one-second delay, the first fully visible
 * video row is auto-played; pause and resume stop and restart that player.
 */
package com.garrovia.chat.feed.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import feed.binding.UserLifeBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.FeedRefresh
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.feed.R
import com.garrovia.chat.feed.adapter.LifeMomentAdapter
import com.garrovia.chat.feed.adapter.LifeMomentAdapter.LifeMomentViewHolder
import com.garrovia.chat.feed.dialog.FeedCommentDialog
import com.garrovia.chat.feed.util.FeedManager
import com.garrovia.chat.feed.vm.UserLifeVM

@Route(path = "/life/fragment/user")
class UserLifeFragment : BaseFeedListFragment<UserLifeBinding>() {

    private val viewModel by viewModels<UserLifeVM>()
    private var commentDialog: FeedCommentDialog? = null
    private var autoPlayPending = false
    private val autoPlayRunnable = Runnable {
        autoPlayPending = false
        autoPlayOnScrollIdle(binding.contentLayout.d.recyclerView, 0)
    }
    /**
     * The adapter shares viewModel.moments rather than a copy, and this lazy is unsynchronized, so
     * it must first be touched on a single thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        LifeMomentAdapter(viewModel.moments).apply {
            praiseCallback = { index ->
                viewModel.likeMoment(index)
            }
            deleteCallback = { index ->
                viewModel.deleteMoment(index)
            }

            // Sends a heart to that row's author (the heartbeat button), passing the activity's
            // content root view as the anchor.
            moreCallback = { index ->
                activity?.let {
                    val view = it.findViewById<ViewGroup>(android.R.id.content)
                    UserManager.getInstance().heartWithCallback(
                        it,
                        view,
                        items[index].uid,
                        fromPage = BuyDiamondViewFrontPage.DYNAMIC_GO.frontPage
                    )
                }
            }

            commentCallback = { index ->
                activity?.let {
                    // Any earlier dialog is dismissed before the reference is replaced, so at most
                    // one comment dialog is tracked and can later be closed by onCommentEvent.
                    commentDialog?.dismiss()
                    // Only an isShowTips value of exactly 1 turns the tips on; every other value
                    // hides them.
                    val showTips =
                        items[index].isShowTips == 1
                    commentDialog = FeedCommentDialog.create(
                        it,
                        showTips
                    ) { text ->
                        viewModel.commentMoment(index, text)
                    }
                    commentDialog?.show()
                }
            }
            // Opens the detail page for the tapped moment, passing its id under INFO_KEY with
            // request code 1.
            contentCallback = { id ->
                activity?.let { context ->
                    RouterHelper.navigateForResult(
                        path = "/life/detail",
                        context = context,
                        requestCode = 1
                    ) {
                        it.withString("INFO_KEY", id)
                    }
                }
            }
        }
    }

    /**
     * Driven by viewModel.removedIndex, this removes only the adapter row and does not touch
     * moments itself. An emptied list triggers a fresh first-page load.
     */
    private fun onCountChanged(index: Int) {
        removeItemAt(index)
        if (viewModel.moments.isEmpty()) {
            viewModel.loadFeed(true)
        }
    }

    /**
     * An id of 0 forces a full reload. Any other id, including null, is looked up in moments, and
     * the matching item is removed from both the list and the adapter.
     */
    private fun onFeedDeleteEvent(id: Int?) {
        if (id != 0) {
            val index = viewModel.moments.indexOfFirst { it.id == id }
            if (index != -1) {
                viewModel.moments.removeAt(index)
                removeItemAt(index)
                if (viewModel.moments.isEmpty()) {
                    viewModel.loadFeed(true)
                }
            }
        } else {
            viewModel.loadFeed(true)
        }
    }

    /**
     * Sets greet to 1 on every moment by that user without notifying the adapter, so rows already
     * on screen show it only when they are rebound.
     */
    private fun onUserHeartEvent(userId: String?) {
        viewModel.moments.forEach { moment ->
            if (moment.uid == userId) {
                moment.greet = 1
            }
        }
    }

    private fun onPrivateFeedEvent(event: LifeMoment) {
        // updateMoment returns the changed position, or -1 when the moment is not in this list.
        val index = viewModel.updateMoment(event)
        if (index != -1) {
            adapter.notifyItemChanged(index, FeedRefresh.Private)
        }
    }

    /**
     * Copies both praise fields from the event. For example, state 1 with count 12 overwrites the
     * row's values, then only the praise part is rebound.
     */
    private fun onPraiseEvent(event: FeedManager.FeedPraise) {
        val index = viewModel.moments.indexOfFirst { it.id == event.feedId }
        if (index != -1) {
            val moment = viewModel.moments[index]
            moment.praiseState = event.praiseState
            moment.praiseCount = event.praiseCount
            adapter.notifyItemChanged(index, FeedRefresh.Praise)
        }
    }

    private fun onCommentEvent(event: FeedManager.CommentSummary) {
        val index = viewModel.moments.indexOfFirst { it.id == event.feedId }
        if (index != -1) {
            viewModel.moments[index].commentNum = event.commentNum
            // A changed comment count means the comment went through, so the open comment dialog
            // is closed.
            commentDialog?.dismiss()
            adapter.notifyItemChanged(index, FeedRefresh.Comment)
        }
    }

    /**
     * Removes the row and announces the deletion with true on the FEED_DELETE channel.
     */
    private fun removeItemAt(index: Int) {
        adapter.removeItem(index)
        LiveEventBus.get<Boolean>("FEED_DELETE").post(true)
    }

    /**
     * The event value is ignored; any successful post reloads from the first page.
     */
    private fun onPostFeedSuccess(boolean: Boolean?) {
        viewModel.loadFeed(true)
    }

    override fun initListener() {
        // Each page result triggers a full adapter refresh. Auto-play waits one second so that
        // rows are laid out before visibility is measured.
        binding.contentLayout.setCheckLiveData(
            this,
            viewModel.pageResult,
            viewModel.moments,
        ) {
            adapter.notifyDataSetChanged()
            val recycleView = binding.contentLayout.d.recyclerView
            autoPlayPending = true
            recycleView.postDelayed(autoPlayRunnable, 1000L)
        }
        viewModel.removedIndex.observe(this, ::onCountChanged)
        LiveEventBus.get<LifeMoment>("FEED_PRIVATE")
            .observe(this, ::onPrivateFeedEvent)
        LiveEventBus.get<Boolean>("post_feed_success")
            .observe(this, ::onPostFeedSuccess)
        LiveEventBus.get<FeedManager.FeedPraise>("FEED_PRAISE")
            .observe(this, ::onPraiseEvent)
        LiveEventBus.get<FeedManager.CommentSummary>("FEED_COMMENT")
            .observe(this, ::onCommentEvent)
        // FEED_DELETE carries an Int id from the detail page and true from removeItemAt (for
        // UserDetailActivity); only the id is handled here.
        LiveEventBus.get<Any>("FEED_DELETE")
            .observe(this) { if (it is Int) onFeedDeleteEvent(it) }
        LiveEventBus.get<String>("USER_HEART")
            .observe(this, ::onUserHeartEvent)
    }

    override fun initView() {
        // userId comes from the uid argument and is null when that argument is missing.
        viewModel.userId = arguments?.getString("uid")
        val hasBottom = arguments?.getBoolean("hasBottom") == true

        binding.contentLayout.d.recyclerView.apply {
            adapter = this@UserLifeFragment.adapter
            val topPadding = 8.numberDpToPx()
            // Adds 80dp of bottom padding when hasBottom is true and 16dp otherwise. With
            // clipToPadding off, rows scroll through the padding instead of being cut at it.
            val bottomPadding = if (hasBottom) 80.numberDpToPx() else 16.numberDpToPx()
            setPadding(
                paddingLeft,
                topPadding,
                paddingRight,
                bottomPadding
            )
            clipToPadding = false
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setupRecyclerView(this)
        }
        binding.contentLayout.setOnReload {
            // The current player is stopped first because the reload rebinds every row.
            playerView?.player?.stop()
            viewModel.loadFeed(true)
        }
        binding.contentLayout.setOnLoadMore {
            viewModel.loadFeed(false)
        }
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        // Removes the delayed auto-play from the list, so no video starts while paused; a pending
        // auto-play is posted again on resume.
        binding.contentLayout.d.recyclerView.removeCallbacks(autoPlayRunnable)
    }

    override fun onResume() {
        super.onResume()
        if (autoPlayPending) {
            binding.contentLayout.d.recyclerView.postDelayed(autoPlayRunnable, 1000L)
        }
        player?.let {
            // Playback resumes only if the player had reached the ready state.
            if (it.playbackState == Player.STATE_READY) {
                it.play()
            }
        }
    }

    // Starts the first fully visible video unless it is already the one playing.
    override fun autoPlayOnScrollIdle(recycleView: RecyclerView, delayTime: Int) {
        // Any error thrown during the scan is swallowed, and no video is started.
        try {
            val count = recycleView.childCount
            val rect = Rect()
            for (index in 0 until count) {
                // Despite its name, this is the child row view, whose tag holds its view holder.
                val layoutManager = recycleView[index]
                if (layoutManager.tag is LifeMomentViewHolder) {
                    val holder = layoutManager.tag as LifeMomentViewHolder
                    AppLogger.error("test", "mPosition_${holder.bindingAdapterPosition}")
                    val mPosition = holder.bindingAdapterPosition
                    // A position of -1 means the row is not bound to a current adapter position,
                    // so it is skipped.
                    if (mPosition != -1) {
                        val moment = viewModel.moments[mPosition]
                        if (moment.video != null) {
                            holder.binding.layoutVideo.root.getLocalVisibleRect(rect)
                            // Only a fully visible 300dp video counts. For example, if the row is
                            // clipped 40px at its top, rect.top is 40 and the row is skipped.
                            if (rect.top == 0 && rect.bottom == 300.numberDpToPx()) {
                                // If this fully visible video is already playing in the current
                                // player view, the scan keeps going, so a later fully visible
                                // video can start instead. The return makes sure only one video
                                // starts per scan.
                                if (playerView != holder.binding.layoutVideo.videoView || holder.binding.layoutVideo.videoView.player?.isPlaying != true) {
                                    play(
                                        holder.binding.layoutVideo,
                                        moment.video ?: "",
                                        delayTime
                                    )
                                    return
                                }
                            } else {
                                AppLogger.error("test", "${rect.top}_${rect.bottom}")
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Loads the first page of moments.
     */
    override fun initData() {
        viewModel.loadFeed(true)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = UserLifeBinding.inflate(inflater, container, false)

    /**
     * Finds the row's video view, or returns null when the row has none.
     */
    override fun findPlayerView(view: View): StyledPlayerView? {
        return view.findViewById(R.id.video_view)
    }
}
