/*
 * Base of the feed list fragments (LifeListFragment, UserLifeFragment): the shared muted player of
 * BaseListPlayerFragment, plus play, which moves that player onto one row's video views and starts
 * it after a short delay, as BaseFeedActivity.play does for activities.
 */
package com.garrovia.chat.feed.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.MediaItem
import com.garrovia.chat.common.base.BaseListPlayerFragment
import feed.binding.FeedVideoBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseFeedListFragment<VB : ViewBinding> : BaseListPlayerFragment<VB>() {

    /**
     * The pending start; a newer play call cancels it, so only the newest url starts.
     */
    private var playJob: Job? = null

    /**
     * Stops whatever the shared player shows, binds it to binding's views with the cover up, and
     * starts url once the player is prepared and delayTime ms have passed.
     */
    fun play(binding: FeedVideoBinding, url: String, delayTime: Int = 500) {
        initPlayer()
        val exoPlayer = player ?: return
        playJob?.cancel()
        playJob = lifecycleScope.launch {
            playerView?.player?.stop()
            playerView?.player = null

            exoPlayer.setMediaItem(MediaItem.fromUri(url))
            exoPlayer.playWhenReady = false
            exoPlayer.prepare()

            playerView = binding.videoView
            coverImage = binding.ivVideoFirst
            placeholderImage = binding.ivVideoPlay
            timeText = binding.tvVideoTime
            binding.ivVideoFirst.visibility = View.VISIBLE
            playerView?.player = exoPlayer

            delay(delayTime.toLong())
            exoPlayer.play()
        }
    }
}
