/*
 * A muted, auto-playing video view built on ExoPlayer's StyledPlayerView. Setting videoPath builds
 * one player, then prepares and plays it. Whenever the video surface resizes, the view's last
 * measured size is applied again. The host calls onActivityPause, onActivityResume and onDestroy
 * to follow the activity lifecycle, and onPrepared fires each time playback is set to run.
 */
package com.luck.picture.lib.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView

class SimplePlayerView(content: Context, attr: AttributeSet?) : StyledPlayerView(content, attr) {
    var onPrepared: () -> Unit = {}
    private var exoPlayer: ExoPlayer? = null

    var videoPath: String? = null
        set(value) {
            field = value
            playVideo()
        }
    var w = 0
    var h = 0

    init {
        isEnabled = false
    }

    val exoPlayerListener = object : Player.Listener {
        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            super.onSurfaceSizeChanged(width, height)
            layoutParams.width = w
            layoutParams.height = h
            requestLayout()
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            if (playWhenReady) onPrepared()
        }
    }

    private fun playVideo() {
        // Returns early for a null or blank path and when a player already exists, so only the
        // first non-blank path is played until onDestroy clears the player.
        if (videoPath.isNullOrBlank() || exoPlayer != null) return
        exoPlayer = ExoPlayer.Builder(context).build().also {
            player = it
            it.addListener(exoPlayerListener)
            controllerAutoShow = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            it.volume = 0F
            val mediaItem = MediaItem.fromUri(videoPath ?: "")
            it.setMediaItem(mediaItem)
            it.prepare()
            it.play()
        }

    }

    /**
     * Clearing exoPlayer after release lets a later videoPath assignment build a new player.
     */
    fun onDestroy() {
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.w = w
        this.h = h
    }

    fun onActivityPause() {
        exoPlayer?.pause()
    }

    fun onActivityResume() {
        exoPlayer?.play()
    }
}
