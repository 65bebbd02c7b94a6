/*
 * Base fragment for a list where one shared ExoPlayer plays video inside a RecyclerView item. The
 * cover, placeholder, time label and player view fields point at the views of the item being
 * played, and the player listener switches them between cover state and video state. Call
 * initPlayer before playback and setupRecyclerView to hook the list. After that, scroll idle
 * defers to autoPlayOnScrollIdle, and a detaching playing item stops the video. While playing, a
 * coroutine updates the time label every second, and onDestroy releases the player and cancels
 * both jobs.
 */
package com.garrovia.chat.common.base

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.player.ExoCache
import com.garrovia.chat.common.util.TimeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseListPlayerFragment<T :ViewBinding> :BaseFragment<T>(){

    // ✅ Fragment 级别维护
    var coverImage : ImageView? = null
    var placeholderImage : ImageView? = null
    var timeText : TextView?= null
    var hideJob: Job? = null
    private var progressJob: Job? = null
    var playerView : StyledPlayerView? = null
    var player: ExoPlayer? = null




    // Shows the remaining time once per second while playing
    private fun updateProgress() {
        // Cancelling first keeps only one loop running. When called from inside the loop, this
        // cancels the job that is just ending and then launches the next tick.
        progressJob?.cancel()
        timeText ?: return
        val exoPlayer = player ?: return
        progressJob = lifecycleScope.launch {
            // The difference is divided by 1000 and truncated to whole seconds before formatting,
            // so 65400 becomes 65.
            timeText?.text = TimeUtils.formatTime(((exoPlayer.duration - exoPlayer.currentPosition) / 1000).toInt())
            delay(1000)
            updateProgress()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        hideJob?.cancel()
        progressJob?.cancel()
    }

    private fun showPlayerView(){
        coverImage?.visibility = View.GONE
        placeholderImage?.visibility = View.GONE
        timeText?.visibility = View.VISIBLE
        playerView ?.visibility = View.VISIBLE
    }


    fun initPlayer() {
        // Repeat calls keep the existing player, so the listener below is added only once.
        if (player != null) return
        player = ExoPlayer.Builder(requireContext())
            .setMediaSourceFactory(ExoCache.sourceFactory)
            .build()
        // The player starts muted, paused and repeating, so loading media alone starts neither
        // sound nor playback.
        player!!.volume = 0f     // 初始静音
        player!!.playWhenReady = false
        player!!.repeatMode = Player.REPEAT_MODE_ALL
        player!!.addListener(object : Player.Listener {

            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_READY -> {
                        AppLogger.error("exo","ready")
                        playerView?.visibility = View.VISIBLE
                    }
                    Player.STATE_BUFFERING -> {
                    }
                    Player.STATE_ENDED , Player.STATE_IDLE -> {
                        coverImage?.visibility = View.VISIBLE
                        placeholderImage?.visibility = View.VISIBLE
                        timeText?.visibility = View.GONE
                        playerView ?.visibility = View.GONE
                    }
                }
            }

            // The cover is hidden only once a frame is drawn, so it stays up while loading rather
            // than leaving a blank surface.
            override fun onRenderedFirstFrame() {
                playerView ?.visibility = View.VISIBLE
                AppLogger.error("exo","onRenderedFirstFrame")
                showPlayerView()
            }
            // The label updates only while the player is actually playing. Pausing or buffering
            // cancels the loop and freezes the text.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying){
                    updateProgress()
                }else{
                    progressJob?.cancel()
                }
            }
        })
    }

    /**
     * Returns the player view inside an item view, or null. The detach listener compares it with
     * playerView to tell whether the playing item left.
     */
    protected abstract fun findPlayerView(view: View): StyledPlayerView?

    fun getMediaUri() : Uri? {
        return player?.currentMediaItem?.localConfiguration?.uri
    }


    protected fun setupRecyclerView(recyclerView: RecyclerView){
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // An item is picked only once scrolling settles, with 500 passed as
                // centerRangeFactor.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    AppLogger.error("test", recyclerView.childCount.toString())
                    autoPlayOnScrollIdle(recyclerView, 500)
                }
            }
        })
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener{
            override fun onChildViewDetachedFromWindow(view: View) {
                val detachedPlayerView = findPlayerView(view)
                // Only the item holding the active player view stops playback; other detaching
                // items are ignored.
                if (detachedPlayerView != null && detachedPlayerView == playerView){
                    AppLogger.error("test", "结束播放")
                    hideJob?.cancel()
                    // Stopping and unbinding keeps the shared player from drawing into a recycled
                    // view. playWhenReady false keeps a later prepare from auto-starting.
                    playerView?.player?.stop()
                    playerView?.player = null
                    coverImage?.visibility = View.VISIBLE
                    placeholderImage?.visibility = View.VISIBLE
                    timeText?.visibility = View.GONE
                    player?.playWhenReady = false
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {

            }
        })
    }

    protected abstract fun autoPlayOnScrollIdle(
        recyclerView: RecyclerView,
        centerRangeFactor: Int
    )
}
