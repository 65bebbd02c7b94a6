/*
 * Shows a video in a StyledPlayerView with its controller and enabled state turned off, building
 * the player lazily once videoPath holds a non-blank value, with ExoCache's source factory,
 * repeat-all and zoom resizing. onSizeChanged saves the view's last size in w and h, and the
 * listener writes that size back into layoutParams whenever the surface size changes. The player
 * is released when the view detaches, and the pause and resume hooks pass through to it.
 */
package com.garrovia.chat.common.view.player

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.garrovia.chat.common.player.ExoCache

class SimplePlayerView constructor(context: Context, attributeSet: AttributeSet?) :
    StyledPlayerView(context, attributeSet) {

    private var player: ExoPlayer? = null
    /**
     * Size from the last onSizeChanged, in pixels; both stay 0 until the first layout pass.
     */
    var w = 0
    var h = 0
    /**
     * Registered on each player that playVideo builds; onPrepared runs only when onIsPlayingChanged receives true.
     */
    val exoPlayerListener = object : Player.Listener {
        override fun onIsPlayingChanged(ready: Boolean) {
            super.onIsPlayingChanged(ready)
            if (ready) onPrepared()
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            super.onSurfaceSizeChanged(width, height)
            // Keeps the view at its last measured size instead of following the new surface size.
            layoutParams.width = w
            layoutParams.height = h
            requestLayout()
        }
    }
    var videoPath: String? = null
        set(value) {
            field = value
            playVideo()
        }
    var onPrepared: (() -> Unit) = { }

    init {
        useController = false
        this.isEnabled = false
    }

    fun onDestroy() {
        player?.stop()
        player?.release()
        // Clearing the reference lets a later playVideo call build a fresh player.
        player = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.w = w
        this.h = h
    }

    fun playVideo() {
        if (!videoPath.isNullOrBlank() && player == null) {
            player = ExoPlayer.Builder(context)
                .setMediaSourceFactory(ExoCache.sourceFactory)
                .build()
                .also {
                    setPlayer(it)
                    it.addListener(exoPlayerListener)
                    it.repeatMode = Player.REPEAT_MODE_ALL
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    it.volume = 0f
                    // The empty fallback only satisfies the type, because the guard above already
                    // rejects null paths.
                    val media = MediaItem.fromUri(videoPath ?: "")
                    it.setMediaItem(media)
                    it.prepare()
                    it.play()
                }
        }
    }

    fun onActivityPause() {
        player?.pause()
    }

    fun onActivityResume() {
        player?.play()
    }
}
