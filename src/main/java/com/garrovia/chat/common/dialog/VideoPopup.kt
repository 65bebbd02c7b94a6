/*
 * Shows one video in a black full-screen popup built on the image viewer. It has a close button,
 * controls that a tap shows or hides, a play/pause button, a duration label and a progress bar.
 * The companion show builds the popup from a single FeedVideoBean, attaches a FeedImageLoader and
 * displays it. The D override then binds the layout and connects the loader's tap, play-state,
 * duration and first-show callbacks to these views. A coroutine kept in progressJob polls progress
 * and is cancelled on dismissal and on destruction.
 */
package com.garrovia.chat.common.dialog

import af.b_2
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import app.binding3.VideoPopupBinding
import com.google.android.exoplayer2.ExoPlayer
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.g_2
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.util.FeedVideoBean
import com.garrovia.chat.common.util.FeedImageLoader
import com.garrovia.chat.common.util.TimeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class VideoPopup(context: Context):ImageViewerPopupView(context,) {
    /**
     * Null until D() binds it and again after onDestroy, so every view access goes through a
     * null-safe call.
     */
    private var binding: VideoPopupBinding? = null

   companion object{
        fun show(context: Context, video: String, videoFirst: String, srcView: ImageView): VideoPopup{
           val popup = VideoPopup(context)
           val firstView = srcView
            // The list always holds exactly one bean, so the viewer only ever has one page.
            val dataList = listOf<FeedVideoBean>(FeedVideoBean(video, videoFirst))
            popup.Y(dataList)
            popup.T(false)
            popup.V(false)
            popup.g0(FeedImageLoader(true))
            // Posted so that srcView is passed only after the current main-thread work has
            // finished.
            popup.post {
                popup
                    .j0(firstView)
            }

            b_2.b_3(context)
                .j0(Color.BLACK)
                .Z(true)
                .Y(true)
                .M(false)
                .r(popup)
                .J()

           return popup
        }
    }

    override fun D() {
        g_2.j(this)?.let {
            val mWindow = it.window
          ViewCompat.getWindowInsetsController(mWindow.decorView)?.isAppearanceLightStatusBars = false;
        }

        super.D()
        binding = VideoPopupBinding.bind(Q)
        // Top padding is the status bar height plus 10 dp.
        binding?.root?.setPadding(0,context.getStatusBarHeight() + 10.numberDpToPx(),0,0)
        bgColor = Color.BLACK
        binding?.ivClose?.setOnClickListener { v ->
            dismissOnClick(v)
        }
        // The callbacks are attached only when D is a FeedImageLoader; otherwise the controls stay
        // inert.
        if (D is FeedImageLoader){
            val media = D as FeedImageLoader
            media.onTapListener = {
                val contol = binding?.layoutControl?.visibility
                binding?.layoutControl?.visibility = if (contol == View.VISIBLE) View.GONE else View.VISIBLE
            }
            media.onPlayStateListener = {
                // Playing restarts the polling so the bar follows the player. Pausing only swaps
                // the icon and leaves any running job alone.
                if (it){
                    binding?.ivPlay?.setImageResource(R.mipmap.ic_feed_popup_pause_bottom)
                    media.player?.let { changeProgress(it) }
                }else{
                    binding?.ivPlay?.setImageResource(R.mipmap.ic_feed_popup_play_bottom)
                }
            }

            media.onDurationListener = {
               binding?.tvDuration?.text = it
            }

            // The play button becomes active, and polling begins, only after the loader reports
            // its first show.
            media.onFirstShowListener = {
                if (D is FeedImageLoader){
                    binding?.ivPlay?.setOnClickListener {
                        media.togglePlayback()
                    }
                    val pass = media.player!!
                    changeProgress(pass)
                }
            }
        }
    }

    override fun E() {
        super.E()
        (D as FeedImageLoader).releasePlayer()
        progressJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding turns any later callback updates into no-ops.
        binding = null
        progressJob?.cancel()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_vedio

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Any failure from the cast or from the loader call is swallowed, so a lifecycle event
        // never throws.
        if (D != null) {
            try {
                (D as FeedImageLoader).pauseVideo()
            } catch (e: Throwable) {
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        if (D != null) {
            try {
                (D as FeedImageLoader).updatePlayback()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Holds the one active polling coroutine, so it can be replaced on replay and cancelled on
     * dismissal or destruction.
     */
    private var progressJob: Job? = null

    // Refreshes the progress bar and position text every 100 ms until playback reaches the end.
    private fun changeProgress(pass: ExoPlayer) {
        // The earlier job is cancelled first, so only one loop writes to the views.
        progressJob?.cancel()
        progressJob = lifecycleScope.launch {
            var jd = 0
            // Skipped when pass.duration is zero, which avoids dividing by zero and leaves the bar
            // unchanged.
            if (pass.duration != 0L){
                // pass.currentPosition times 100 divided by pass.duration. For example, 45000 and 90000 give 50,
                // and the label shows 45000 / 1000 = 45.
                jd = (pass.currentPosition * 100 / pass.duration).toInt()
                binding?.progressBar?.progress = jd
                binding?.tvProgressTime?.text = TimeUtils.formatDuration((pass.currentPosition / 1000).toInt())
            }
            // The loop stops only when the value is exactly 100. Otherwise, after 100 ms it calls
            // itself again, which cancels this job and launches a new one.
            if (jd == 100) return@launch
            delay(100)
            changeProgress(pass)
        }
    }

    override fun t() {
        super.t()
        // Releasing the player is posted, so it runs after super.t() and the current main-thread
        // work have finished.
        post {
            refreshImageLoader()
        }
    }
    private fun refreshImageLoader() {
        (D as FeedImageLoader).releasePlayer()
    }

    private fun dismissOnClick(v: View?) {
        o()
    }

}
