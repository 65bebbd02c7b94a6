/*
 * Plays one muted, looping-free feed video at a time inside a RecyclerView, sharing a single
 * ExoPlayer across all items. Subclasses decide which item is visible and where its player view
 * lives; play() then moves the shared player, cover, loading and progress views onto that item.
 * Scroll-idle events trigger playback, and detaching the active item stops it. The player's
 * listener toggles the cover and starts a once-per-second countdown of remaining time while video
 * plays.
 */
package com.garrovia.chat.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.player.ExoCache
import com.garrovia.chat.common.util.TimeUtils
import feed.binding.FeedVideoBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseFeedActivity<T : ViewBinding> : BaseActivity<T>() {
    var playerView: StyledPlayerView? = null
    var coverView: ImageView? = null
    var loadingView: ImageView? = null
    var progressText: TextView? = null
    /**
     * Holds the coroutine started by the latest play() call; it is cancelled before each new play
     * and when the playing item leaves the window.
     */
    var playJob: Job? = null
    private var progressJob: Job? = null

    // 延迟初始化ExoPlayer，通过委托方式访问ExoPlayer实例
    val player: ExoPlayer by lazy {
        // Built on first access and reused for every item, so only one video can play at once; the
        // bound view fields decide where it shows.
        ExoPlayer.Builder(this)
            .setMediaSourceFactory(ExoCache.sourceFactory)
            .build().apply {
                volume = 0f
                playWhenReady = false // 防止默认自动播放
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // Idle and ended both bring back the cover and loading image, so a stopped
                        // or finished item looks unplayed again.
                        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                            // 播放器空闲或播放结束时，显示封面和加载视图，隐藏进度文本
                            coverView?.isVisible = true
                            loadingView?.isVisible = true
                            progressText?.isVisible = false
                        }
                    }

                    // 当ExoPlayer的播放状态变化
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        if (isPlaying) {
                            // 隐藏封面和加载视图，显示进度文本
                            coverView?.isVisible = false
                            loadingView?.isVisible = false
                            progressText?.isVisible = true
                            // 开始协程来更新进度文本
                            changeProgress()
                        }
                    }
                })
            }
    }

    /**
     * 播放视频逻辑
     */
    fun play(binding: FeedVideoBinding, url: String, delayTime: Int = 500) {
        // Cancelling first means rapid calls leave only the newest url to be started.
        playJob?.cancel()  // 取消之前的播放任务

        // 启动新的协程
        playJob = lifecycleScope.launch {
            // 停止当前播放，解除播放器绑定，显示封面和加载视图
            playerView?.player?.stop()
            playerView?.player = null
            coverView?.isVisible = true
            loadingView?.isVisible = true

            // 准备媒体项并设置到ExoPlayer
            val mediaItem = MediaItem.fromUri(url)
            player.setMediaItem(mediaItem)
            player.playWhenReady = false

            // 准备播放器
            val job1 = async {
                player.prepare()
            }
            // 延迟delayTime毫秒
            val job2 = async {
                delay(delayTime.toLong())
            }

            // 绑定当前条目的视图并设置播放器
            playerView = binding.videoView
            coverView = binding.ivVideoFirst
            loadingView = binding.ivVideoPlay
            progressText = binding.tvVideoTime
            playerView?.player = player

            AppLogger.error("test", "准备播放$url")
            // 确保播放器准备好并延迟delayTime毫秒后再开始播放
            job1.join()
            job2.join()
            player.play()
            AppLogger.error("test", "开始播放$url")
        }
    }

    // 子类必须实现
    abstract fun playVisibleItem(recyclerView: RecyclerView, delayTime: Int)

    /**
     * 初始化RecyclerView
     */
    fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AppLogger.error("test", recyclerView.childCount.toString())
                    // Scrolling that settles uses a 300 ms delay, shorter than play()'s 500 ms
                    // default.
                    playVisibleItem(recyclerView,300)
                }
            }
        })
        // 监听RecyclerView的子视图的附加状态变化
        recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            override fun onChildViewDetachedFromWindow(view: View) {
                val viewHolderPlayerView = findPlayerView(view)
                // 如果RecyclerView中的子视图被从窗口中移除，停止播放并解除播放器绑定
                if (viewHolderPlayerView != null) {
                    // Only the item currently holding the player is reset; other detached items
                    // are ignored.
                    if (viewHolderPlayerView == playerView) {
                        AppLogger.error("test", "结束播放")
                        playJob?.cancel()
                        playerView?.player?.stop()
                        playerView?.player = null
                        coverView?.isVisible = true
                        loadingView?.isVisible = true
                        progressText?.isVisible = false
                        // Keeps the shared player from starting on its own until the next play()
                        // call.
                        player.playWhenReady = false
                    }
                }
            }
        })
    }

    // 子类必须实现
    abstract fun findPlayerView(view: View): StyledPlayerView?

    /**
     * 销毁逻辑
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player; later calls on it would act on a released instance.
        player.release()
        playJob?.cancel()
        progressJob?.cancel()
    }

    /**
     * 开始协程来更新进度文本
     */
    private fun changeProgress() {
        // 取消当前的进度更新协程
        progressJob?.cancel()
        // 启动新的协程
        progressJob = lifecycleScope.launch {
            // 格式化剩余播放时间并显示
            progressText?.text = TimeUtils.formatDuration(
                ((player.duration - player.currentPosition) / 1000).toInt()
            )

            // 每秒更新一次
            delay(1000)
            // The loop keeps rescheduling itself every second until another changeProgress call or
            // onDestroy cancels progressJob.
            changeProgress()
        }
    }
}
