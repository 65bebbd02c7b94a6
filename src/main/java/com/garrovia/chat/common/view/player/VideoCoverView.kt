/*
 * Turns a StyledPlayerView into a video header that the user drags between a collapsed and an
 * expanded height, and it snaps to one of the two on release. Setting videoPath builds a new
 * player from ExoCache's source factory and releases the old one. onPrepared runs when the player
 * reports STATE_READY. handleTouch takes outside gestures, resizes the view through adjustHeight
 * and settles it through settleHeight. animateHeight drives the viewHeight setter and, at the end,
 * passes 0f or 1f to the player's g, just as adjustHeight does at its limits.
 */
package com.garrovia.chat.common.view.player

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.player.ExoCache

class VideoCoverView(context: Context, attr: AttributeSet?) : StyledPlayerView(context, attr) {

    private var player: ExoPlayer? = null
    var onPrepared: () -> Unit = {  }

    /**
     * Raw screen Y of the previous move; 0f means no sample yet, so the first move of a gesture
     * only records its position.
     */
    private var lastRawY = 0f
    private var expandedHeight: Int = 0
    private var collapsedHeight: Int = 0
    /**
     * Stays 0 until the first move that changes Y. It then holds a DragDirection value for the
     * rest of the gesture and is reset on ACTION_UP.
     */
    private var dragDirection = 0
    private val swipeThreshold: Int = 40.numberDpToPx()

    init {
        useController = false
        initHeights()
    }

    var videoPath: String? = null
        set(value) {
            field = value
            playVideo()
        }

    var viewHeight: Int = 0
        set(value) {
            layoutParams.height = value
            requestLayout()
            field = value
        }

    fun initHeights() {
        collapsedHeight = 250.numberDpToPx()
        expandedHeight = 495.numberDpToPx()
        // Posted because the parent usually assigns layoutParams after the constructor runs, so
        // they can still be null inside init.
        post {
            layoutParams.height = collapsedHeight
            requestLayout()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            return true
        }
        // A release toggles the height: a view at full expanded height collapses, and any other
        // height animates to expanded.
        if (ev?.action == MotionEvent.ACTION_UP) {
            val expanded = layoutParams.height == expandedHeight
            animateHeight(expanded)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Adds the drag delta and clamps the result to the two heights. Returns false only when
     * clamped at the collapsed height, and handleTouch passes that on as "not consumed".
     */
    fun adjustHeight(delta: Float): Boolean {
        var newHeight = layoutParams.height + delta.toInt()
        var result = true
        if (newHeight < collapsedHeight) {
            player?.volume = 0f
            newHeight = collapsedHeight
            result = false
        } else if (newHeight > expandedHeight) {
            player?.volume = 1f
            newHeight = expandedHeight
        }
        layoutParams.height = newHeight
        requestLayout()
        return result
    }

    fun handleTouch(ev: MotionEvent?): Boolean {
        if (visibility != VISIBLE) return false
        // Answer for events that do not resize the view: consumed unless the view is fully
        // collapsed.
        var result = layoutParams.height != collapsedHeight
        if (ev == null || ev.pointerCount != 1) {
            return result
        }
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val rawY = ev.rawY
                if (lastRawY != 0f && lastRawY != rawY) {
                    val delta = rawY - lastRawY
                    result = adjustHeight(delta)
                    if (dragDirection == 0) {
                        dragDirection = if (rawY > lastRawY) DragDirection.DIRECTION_DOWN else DragDirection.DIRECTION_UP
                    }
                }
                lastRawY = rawY
            }
            MotionEvent.ACTION_UP -> {
                settleHeight()
                lastRawY = 0f
                dragDirection = 0
            }
        }
        return result
    }

    fun settleHeight() {
        val h = layoutParams.height
        when (dragDirection) {
            // Example at density 3: threshold 120px, collapsed 750, expanded 1485. An upward drag
            // to 1300 gives 1420 < 1485, so the view collapses; stopping at 1400 gives 1520, so it
            // springs back to expanded.
            DragDirection.DIRECTION_UP -> animateHeight(h + swipeThreshold < expandedHeight)
            // A downward drag to 800 is below 870, so the view collapses again; a pull past 40dp,
            // such as to 900, expands it.
            DragDirection.DIRECTION_DOWN -> animateHeight(h < collapsedHeight + swipeThreshold)
            else -> if (h == expandedHeight) animateHeight(true)
        }
    }

    fun animateHeight(collapse: Boolean) {
        val targetHeight = if (collapse) collapsedHeight else expandedHeight

        ObjectAnimator.ofInt(this, "viewHeight", layoutParams.height, targetHeight).apply {
            duration = 250
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    player?.volume = if (collapse) 0f else 1f
                }
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            start()
        }
    }

    fun onDestroy() {
        player?.stop()
        player?.release()
        player = null
    }

    fun playVideo() {
        if (videoPath.isNullOrBlank()) return
        // A blank path has already returned above, which leaves any current player running.
        player?.stop()
        player?.release()
        val exoPlayer = ExoPlayer.Builder(context)
            .setMediaSourceFactory(ExoCache.sourceFactory)
            .build()
        setPlayer(exoPlayer)
        exoPlayer.addListener(exoPlayerListener)
        exoPlayer.repeatMode = 2
        setResizeMode(4)
        exoPlayer.volume = 0f
        val mediaItem = MediaItem.fromUri(videoPath ?: "")
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        exoPlayer.play()
        player = exoPlayer
    }

    val exoPlayerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            if (state == Player.STATE_READY) {
                onPrepared()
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
