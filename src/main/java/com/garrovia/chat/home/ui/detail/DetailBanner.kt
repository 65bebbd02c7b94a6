/*
 * Feeds a list of UserDetailBanner items to a banner carousel, showing each item's image and
 * playing its bgVideo in one shared ExoPlayer. When a page with a video attaches, its player view
 * and cover become the current targets and playback is posted to start 500 ms later. Every new
 * play first clears queued posts and stops the player, so only the latest request starts. The
 * player is built once and lazily, on ExoCache's source factory. As a DefaultLifecycleObserver it
 * pauses in onPause, restarts in onResume only what onPause paused, and releases in onDestroy.
 */
package com.garrovia.chat.home.ui.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding3.VideoPlayerBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.UserDetailBanner
import com.garrovia.chat.common.player.ExoCache
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.home.view.UserHeadVideoDialog
import com.youth.banner.adapter.BannerAdapter

class DetailBanner(val context: Context, val list: List<UserDetailBanner>) : BannerAdapter<UserDetailBanner, DetailBanner.ViewHolder>(list), DefaultLifecycleObserver {

    /**
     * initPlayer() builds this only while it is null; all pages then reuse the same instance.
     */
    var player: ExoPlayer? = null
    /**
     * These point at the views of the most recently attached page that has a video. Playback and
     * visibility changes always target them, not the page being bound.
     */
    private var playerView: StyledPlayerView? = null
    private var coverView: ImageView? = null
    /**
     * This is true only when onPause itself paused the player. The listener clears it when it
     * receives isPlaying true.
     */
    private var pausedByLifecycle = false
    /**
     * pauseIfFirstPlaying sets this and resumeIfPending consumes it; both act only while page 0 is
     * current.
     */
    var pendingResume = false
    /**
     * This holds the real index into mDatas, not the looped adapter position.
     */
    private var currentPosition = 0

    class ViewHolder(val binding: VideoPlayerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemBinding = VideoPlayerBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindView(holder: ViewHolder, data: UserDetailBanner?, position: Int, size: Int) {
        holder.binding.apply {
            // Every page starts as a cropped still of its image with the control icon hidden;
            // video is attached later, in onViewAttachedToWindow.
            ivVideoFirst.scaleType = ImageView.ScaleType.CENTER_CROP
            ivVideoFirst.loadImage(data?.image)
            ivControl.visibility = View.GONE
        }
        holder.binding.root.setOnClickListener {
            onItemClick(holder, position, it)
        }
    }

    private fun onItemClick(holder: ViewHolder, position: Int, view: View) {
        // The inline video is paused before the dialog opens. The lambda passed to the dialog
        // calls restartIfFirst().
        player?.pause()
        UserHeadVideoDialog.show(context, list.toMutableList(), holder.binding.ivVideoFirst, position, R.id.iv_video_first) {
            restartIfFirst()
        }
    }

    private fun startPlayback(position: Int) {
        // Pages without a bgVideo return here, before a player is ever created.
        val path = mDatas[position].bgVideo ?: return
        initPlayer()
        player?.setMediaItem(MediaItem.fromUri(path))
        AppLogger.error("test","准备播放$path")
        playerView?.setPlayer(player)
        // 4: zoom to fill the view
        playerView?.resizeMode = 4
        player?.setVolume(if (UserManager.instance.isRestricted()) 0f else 1f)
        player?.prepare()
        player?.play()
        AppLogger.error("test","开始播放$path")
        // AudioManager2 is stopped when it reports playing and the user is not restricted; for
        // restricted users it keeps running.
        AudioManager2.instance.takeIf { it.isPlaying() && !UserManager.instance.isRestricted() }
            ?.let { AudioManager2.instance.stop() }
    }

    private fun initPlayer() {
        if (player != null) return
        val exoPlayer = ExoPlayer.Builder(context)
            .setMediaSourceFactory(ExoCache.sourceFactory)
            .build()
        exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, false)
        // 2: repeat all
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                coverView?.visibility = View.GONE
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    playerView?.visibility = View.VISIBLE
                    pausedByLifecycle = false
                } else {
                    coverView?.visibility = View.VISIBLE
                    playerView?.visibility = View.GONE
                }
            }
        })
        player = exoPlayer
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The banner can repeat pages to loop, so the adapter position is mapped back to an index
        // into mDatas before use.
        val realPosition = getRealPosition(holder.bindingAdapterPosition)
        AppLogger.error("test", realPosition.toString())
        // This drops any start still queued for the previous target, before the targets switch.
        playerView?.handler?.removeCallbacksAndMessages(null)
        if (mDatas[realPosition]?.bgVideo != null) {
            playerView = holder.binding.playerView
            coverView = holder.binding.ivVideoFirst
            // For example, attaching page 2 with a bgVideo posts startPlayback(2) to run half a
            // second later.
            playVideoAt(realPosition, true)
        } else {
            stopPlayer()
        }
        // This is updated even for pages without video, so restartIfFirst and resumeIfPending do
        // nothing while such a page is shown.
        currentPosition = realPosition
    }

    fun restartIfFirst() {
        // Only page 0 is restarted; other pages are left stopped.
        if (currentPosition == 0) {
            playVideoAt(0)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Queued starts are removed first, so none can run after the player is released.
        playerView?.handler?.removeCallbacksAndMessages(null)
        player?.release()
        super.onDestroy(owner)
    }
    
    fun playVideoAt(position: Int, withDelay: Boolean = false) {
        // Starts are posted through playerView, so nothing starts while playerView is still null.
        playerView?.handler?.removeCallbacksAndMessages(null)
        stopPlayer()
        playerView?.postDelayed({
            startPlayback(position)
        }, if (withDelay) 500L else 0L)
        // This is set at once, before the posted start runs.
        currentPosition = position
    }

    fun resumeIfPending() {
        if (currentPosition == 0 && pendingResume) {
            playVideoAt(0)
            pendingResume = false
        }
    }

    fun pauseIfFirstPlaying() {
        if (currentPosition == 0 && player?.isPlaying == true) {
            pendingResume = true
            stopPlayer()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // pausedByLifecycle ends up true only when this branch paused the player, so onResume
        // ignores playback that was stopped by other paths.
        if (player?.isPlaying == true) {
            pausedByLifecycle = true
            player?.pause()
        } else {
            pausedByLifecycle = false
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Only playback that onPause paused is restarted.
        if (pausedByLifecycle) {
            player?.setVolume(if (UserManager.instance.isRestricted()) 0f else 1f)
            player?.play()
        }
    }

    fun stopPlayer() {
        // This calls stop() rather than pause(), so every restart goes back through startPlayback.
        player?.stop()
    }
}
