/*
 * Shows a two-column grid of users loaded page by page from EntertainmentVM and auto-plays one
 * background video at a time inside the grid cells. Once the list settles, autoPlayOnScrollIdle
 * measures which cells are fully on screen, picks the visible user with a video and the highest
 * faceScore, and hands that cell to play. The single player from BaseListPlayerFragment is
 * detached from the previous cell and attached to the chosen one, with hideJob tracking the
 * running switch. Tapping a cell opens a call dialog, and lifecycle callbacks pause, resume or
 * reload the list.
 */
package com.garrovia.chat.home.ui.home.view

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseListPlayerFragment
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.manager.CallManager
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.SocketDataBean
import com.garrovia.chat.common.net.entity.TTCallSourceType
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.detail.FriendCallDialog
import com.garrovia.chat.home.ui.home.adapter.EntertainmentAdapter
import com.garrovia.chat.home.ui.home.vm.EntertainmentVM
import databinding.FragmentEntertainmentListBinding
import databinding.ItemEntertainmentBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import n0.d_2

class EntertainmentListFragment : BaseListPlayerFragment<FragmentEntertainmentListBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEntertainmentListBinding =
        FragmentEntertainmentListBinding.inflate(inflater, container, false)

    private val viewModel: EntertainmentVM by viewModels()

    /**
     * Comes from the arguments set by newInstance and falls back to 0 when they are missing; only
     * type 1 reacts to the free-trial event.
     */
    private val type: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("type") ?: 0
    }

    private val adapter: EntertainmentAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // The click callback gives an adapter position, so the user is looked up in the same list
        // the adapter shows; the call starts only after the dialog's confirm callback runs and
        // while an activity is attached.
        EntertainmentAdapter(viewModel.userList) { position ->
            val user = viewModel.userList[position]
            context?.let {
                FriendCallDialog.show(it, user) {
                    activity?.let {
                        CallManager.getInstance().call(
                            it,
                            user.type == 1,
                            user.userId,
                            user.nickname,
                            user.avatar,
                            TTCallSourceType.makeFriendView,
                            false,
                            BuyDiamondDialogFrontPage.HOME_VIDEO_GO.frontPage,
                            ""
                        )
                    }
                }
            }
        }
    }

    /**
     * Passing true makes the first load a full refresh, which also stops any playing video.
     */
    override fun initData() {
        refreshList(true)
    }

    override fun initView() {
        viewModel.page = type
        binding.recyclerView.d.recyclerView.run {
            clipToPadding = false
            val tenPx = 12.numberDpToPx()
            setPadding(tenPx, tenPx, tenPx, tenPx)
            adapter = this@EntertainmentListFragment.adapter
            layoutManager = GridLayoutManager(context, 2)
            setupRecyclerView(this)
        }
        binding.recyclerView.d.emptyTv.text = "这里暂时没有人哦"
        binding.recyclerView.setOnReload { refreshList(true) }
        binding.recyclerView.setOnLoadMore { refreshList(false) }
        binding.recyclerView.d.refreshLayout.background =
            d_2.i(requireContext(), R.drawable.shape_white_top_20)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        // For type 1, an event with hasVideoCard clears videoCardDesc only on the user matching
        // targetUserId; without it, every user's videoCardDesc is cleared. Either way the whole
        // grid is redrawn.
        LiveEventBus.get<SocketDataBean>("VIDEO_FREE_TRIAL_USED").observe(this@EntertainmentListFragment) {
            if (type == 1) {
                viewModel.userList.forEach { home ->
                    if (it.hasVideoCard) {
                        if (home.userId == it.targetUserId) {
                            home.videoCardDesc = ""
                        }
                    } else {
                        home.videoCardDesc = ""
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
        // After each list update, autoplay waits one second so the new cells are laid out before
        // they are measured; onPause removes this posted callback from the list.
        binding.recyclerView.setCheckLiveData(this@EntertainmentListFragment, viewModel.userListState, viewModel.userList) {
            adapter.notifyDataSetChanged()
            binding.recyclerView.d.recyclerView.postDelayed(autoPlayRunnable, 1000)
        }
    }

    /**
     * true stops the player before reloading so the old clip does not keep running while the list
     * is replaced; false comes from load-more and leaves playback alone.
     */
    private fun refreshList(boolean: Boolean) {
        if (boolean) {
            player?.stop()
        }
        viewModel.getData(boolean)
    }

    /**
     * Returns the child index of the first fully visible cell and the distance from it to the last
     * fully visible one. Example: six children where children 1 to 4 are whole gives Pair(1, 3).
     */
    private fun findVisibleRange(list: RecyclerView): Pair<Int, Int> {
        val rect = Rect()
        var firstVisibleIndex = -1
        // Left at childCount when no child is fully visible, and firstVisibleIndex then stays -1.
        var lastVisibleIndex = list.childCount

        for (i in 0 until list.childCount) {
            val view = list[i]
            view.getLocalVisibleRect(rect)  // 完整可见
            if (rect.top == 0 && rect.bottom == view.height) {
                firstVisibleIndex = i
                break
            }
        }

        for (i in list.childCount - 1 downTo 0) {
            val view = list[i]
            view.getLocalVisibleRect(rect)  // 完整可见
            if (rect.top == 0 && rect.bottom == view.height) {
                lastVisibleIndex = i
                break
            }
        }

        return Pair(firstVisibleIndex, lastVisibleIndex - firstVisibleIndex)
    }


    /**
     * Returns an offset from pair.first to the chosen child, or -1 when there are no children or
     * the first view's tag is not an EntertainmentViewHolder.
     */
    private fun findBestIndex(list: RecyclerView, pair: Pair<Int, Int>): Int {
        var bestIndex = -1
        if (list.childCount > 0) {
            val v = list[pair.first]
            val holder = v.tag
            if (holder is EntertainmentAdapter.EntertainmentViewHolder) {
                holder.bindingAdapterPosition.let {
                    AppLogger.error("test", "屏幕可见$it ${it + pair.second}")

                    // The end of subList is exclusive, so +1 includes the last visible cell.
                    // Example: adapter position 10 with span 3 checks positions 10 to 13 and keeps
                    // only users whose bgVideo is not empty.
                    val list = viewModel.userList
                        .subList(it, it + pair.second + 1)
                        .filter { it.bgVideo.isNullOrEmpty().not() }
                    val user = list.maxByOrNull { it.faceScore }

                    bestIndex = viewModel.userList.indexOfFirst {
                        it.userId == user?.userId
                    }

                    // Turns the adapter position back into an offset from the first visible child;
                    // a best user at position 12 gives 2, and autoplay then reads child 1 + 2.
                    bestIndex -= it
                }
            }
        }
        return bestIndex
    }

    override fun autoPlayOnScrollIdle(recyclerView: RecyclerView, delayTime: Int) {
        // Any exception while measuring or starting playback is caught, and that autoplay attempt
        // is dropped.
        runCatching {
            val visibleRange = findVisibleRange(recyclerView)
            val index = findBestIndex(recyclerView, visibleRange)

            if (index > -1) {
                val v = recyclerView[visibleRange.first + index]
                val holder = v.tag
                if (holder is EntertainmentAdapter.EntertainmentViewHolder) {
                    val position = holder.bindingAdapterPosition
                    if (position != -1) {
                        viewModel.userList[position].bgVideo?.let { url ->
                            if (playerView != holder.binding.playerView) {
                                play(holder.binding, url, delayTime)
                                return
                            }
                            if (holder.binding.playerView.player?.isPlaying == true) {
                                return
                            }
                            play(holder.binding, url, delayTime)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player and any pending switch job are owned by this fragment, so both are ended
        // here.
        player?.release()
        hideJob?.cancel()
    }

    override fun findPlayerView(view: View): StyledPlayerView? = view.findViewById(R.id.video_view)

    /**
     * Cancelling the previous hideJob first keeps two switches from attaching the player to
     * different cells at once.
     */
    private fun play(binding: ItemEntertainmentBinding, url: String, delayTime: Int = 500) {
        hideJob?.cancel()
        initPlayer()
        hideJob = lifecycleScope.launch {
            playerView?.player?.stop()
            playerView?.player = null
            // coverImage and placeholderImage still point at the outgoing cell here, because
            // placeholderImage is reassigned only after the media is set, so the old cell shows
            // its images again.
            coverImage?.visibility = View.VISIBLE
            placeholderImage?.visibility = View.VISIBLE
            // 异步启动所有任务
            val mediaItem = MediaItem.fromUri(url)
            player?.setMediaItem(mediaItem)
            player?.playWhenReady = false
            val exoTask = async { player?.prepare() }
            // Preparing the media and the countdown run together, so o() is called no sooner than
            // delayTime ms: 500 by default, 0 from the list-update path.
            val countdown = async { delay(delayTime.toLong()) }
            playerView = binding.playerView
            placeholderImage = binding.cover
            playerView?.player = player
            AppLogger.error("test", "准备播放$url")
            exoTask.await()
            countdown.await()
            player?.play()
            AppLogger.error("test", "开始播放$url")
        }
    }

    override fun onResume() {
        super.onResume()
        // A fresh list is kept, and o() is called only when l() returns 3; otherwise the list
        // reloads from the start.
        if (viewModel.isRefreshFresh()) {
            if (player?.playbackState == 3) {
                player?.play()
            }
        } else {
            refreshList(true)
        }
    }

    private val autoPlayRunnable = Runnable { autoPlayOnScrollIdle(binding.recyclerView.d.recyclerView, 0) }

    override fun onPause() {
        super.onPause()
        player?.pause()
        binding.recyclerView.d.recyclerView.removeCallbacks(autoPlayRunnable)
        // The pending autoplay is removed and the refresh time is reset, so the check in
        // onResume decides whether to reload.
        viewModel.resetRefreshTime()
    }

    companion object {
        /**
         * The type travels through the arguments bundle, so it is kept when the system recreates
         * the fragment.
         */
        @JvmStatic
        fun newInstance(type: Int) =
            EntertainmentListFragment().apply {
                arguments = bundleOf(
                    "type" to type
                )
            }
    }
}
