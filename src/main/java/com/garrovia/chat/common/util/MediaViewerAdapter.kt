/*
 * Supplies the pages of an ImageViewerPopupView gallery: each item becomes either a zoomable
 * PhotoView for a Pic or, when the adapter is built with video set to true, an inflated player
 * layout for a FeedVideoBean. Image pages first reuse the snapshot's drawable, then Glide delivers
 * the full file, which is downscaled and rotated when oversized. All video pages share one player
 * held in player. initPlayer creates it lazily and releasePlayer drops it, while a nested listener
 * keeps the play button and cover image in step. Callbacks report play state, formatted duration,
 * first show and taps to the host.
 */
package com.garrovia.chat.common.util

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.photoview.PhotoView
import com.lxj.xpopup.util.ImageDownloadTarget
import com.lxj.xpopup.util.d_2
import com.lxj.xpopup.util.g_2
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.Pic
import com.garrovia.chat.common.player.ExoCache
import app.binding3.VideoPlayerBinding
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * When video is false, every item reaching createItemView must be a Pic, or the cast there throws.
 */
open class MediaViewerAdapter(val video: Boolean) : d_2() {

    /**
     * Null until initPlayer runs and reset to null by releasePlayer; every use goes through a safe
     * call except in PlayerEventListener.
     */
    var player: ExoPlayer? = null
    private var playerView: StyledPlayerView? = null
    /**
     * Holds only the most recently created video page, so togglePlayback and updatePlayback affect
     * that page alone.
     */
    private var binding: VideoPlayerBinding? = null
    private var playerListener: PlayerEventListener? = null

    var onPlayStateListener: ((Boolean) -> Unit)? = null
    var onDurationListener: ((String) -> Unit)? = null
    var onFirstShowListener: (() -> Unit)? = null
    var onTapListener: (() -> Unit)? = null

    open fun pauseVideo() {
        if (video) player?.pause()
    }

    open fun updatePlayback() {
        if (!video) return
        // Restricted users get 0f and everyone else 1f; createVideoView and togglePlayback apply
        // the same rule so each entry point re-checks it.
        player?.volume = if (UserManager.getInstanceLazy().isRestricted()) 0f else 1f
        // When playback has ended the first-frame cover is shown again; play() is called only in
        // the READY state.
        if (player?.playbackState == Player.STATE_ENDED) {
            binding?.ivVideoFirst?.visibility = View.VISIBLE
        } else if (player?.playbackState == Player.STATE_READY) {
            player?.play()
        }
    }

    /**
     * Zoom starts disabled and is enabled only once the image file arrives in loadImage. A long
     * press is wired only when dialog.longPressListener is non-null, and it returns false so the event is not
     * consumed.
     */
    private fun createPhotoView(
        dialog: ImageViewerPopupView,
        snapshot: PhotoView?,
        position: Int
    ): PhotoView {
        return PhotoView(dialog.context).apply {
            isZoomable = false
            // Every matrix change on the new view is mirrored onto the snapshot through
            // syncMatrix.
            setOnMatrixChangeListener { rect -> syncMatrix(snapshot, this, rect) }
            setOnClickListener {
                if (onTapListener == null) dialog.o() else onTapListener?.invoke()
            }
            if (dialog.longPressListener != null) {
                setOnLongClickListener {
                    dialog.longPressListener.onLongPressed(dialog, position)
                    true
                }
            }
        }
    }

    override fun loadSnapshot(uri: Any, snapshot: PhotoView, view: ImageView?) {
        // Pics use their smallPic and videos their videoFirstUrl; any other item type leaves the
        // snapshot untouched.
        val target = when (uri) {
            is Pic -> uri.smallPic
            is FeedVideoBean -> uri.videoFirstUrl
            else -> null
        }
        if (target != null) {
            Glide.with(snapshot).load(target).override(Int.MIN_VALUE).into(snapshot)
        }
    }

    /** The viewer asks for each page through loadImage, which builds it here. */
    override fun loadImage(
        position: Int,
        uri: Any,
        popupView: ImageViewerPopupView,
        snapshot: PhotoView?,
        progressBar: ProgressBar
    ): View = createItemView(position, uri, popupView, snapshot, progressBar)

    open fun createItemView(
        position: Int,
        bean: Any,
        dialog: ImageViewerPopupView,
        snapshot: PhotoView?,
        progressBar: ProgressBar
    ): View {
        // A video page needs both the adapter's video flag and a FeedVideoBean; every other case
        // falls through to the image path.
        return if (video && bean is FeedVideoBean) {
            createVideoView(bean, dialog)
        } else {
            // Shown here and hidden again by the Glide target on both success and failure.
            progressBar.visibility = View.VISIBLE
            loadImage(position, (bean as Pic).url, dialog, snapshot, progressBar)
        }
    }

    fun loadImage(
        position: Int,
        pic: String,
        dialog: ImageViewerPopupView,
        snapshot: PhotoView?,
        progressBar: ProgressBar
    ): PhotoView {
        val photoView = createPhotoView(dialog, snapshot, position)
        val context = photoView.context

        // The snapshot's image is reused only when its tag equals this position. newDrawable gives
        // this view its own Drawable built from the shared constant state, and any exception
        // simply skips the preview.
        if (snapshot?.drawable != null && snapshot.tag as Int == position) {
            try {
                photoView.setImageDrawable(snapshot.drawable.constantState?.newDrawable())
            } catch (_: Exception) { }
        }

        Glide.with(photoView)
            .downloadOnly()
            .load(pic)
            .into(object : ImageDownloadTarget() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    super.onResourceReady(resource, transition)
                    // The limits are twice what g_2.r and g_2.y return for the context; if r
                    // returns 1080, maxWidth is 2160.
                    val maxWidth = g_2.r(context) * 2
                    val maxHeight = g_2.y(context) * 2
                    val wh = g_2.u(resource)
                    val degree = g_2.x(resource.absolutePath)
                    progressBar.visibility = View.GONE
                    photoView.isZoomable = true
                    Log.e("tag", "degree: $degree")
                    // A 3000x2000 file against a 2160 width limit is decoded through g_2.s and
                    // passed to g_2.O with pivots 1500f and 1000f, taken from the original size.
                    // Files within both limits are loaded at their exact size.
                    if (wh[0] > maxWidth || wh[1] > maxHeight) {
                        val bitmap = g_2.s(resource, maxWidth, maxHeight)
                        photoView.setImageBitmap(
                            g_2.O(
                                bitmap,
                                degree,
                                wh[0] / 2f,
                                wh[1] / 2f
                            )
                        )
                    } else {
                        Glide.with(photoView)
                            .load(resource)
                            .apply(RequestOptions().override(wh[0], wh[1]))
                            .into(photoView)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    progressBar.visibility = View.GONE
                    // Zoom stays off so a failed page cannot be zoomed.
                    photoView.isZoomable = false
                }
            })

        return photoView
    }

    /**
     * The order matters: the player must exist before it is attached to the view, then the media
     * item and listener are set. feed.video must be non-null or the !! throws.
     */
    open fun createVideoView(feed: FeedVideoBean, dialog: ImageViewerPopupView): View {
        val binding = VideoPlayerBinding.inflate(LayoutInflater.from(dialog.context), null, false)
        playerView = binding.playerView
        binding.ivVideoFirst.loadImage(feed.videoFirstUrl)
        val context = dialog.context
        initPlayer(context)
        player?.playWhenReady = true
        playerView?.player = player
        player?.volume = if (UserManager.getInstanceLazy().isRestricted()) 0f else 1f
        player?.setMediaItem(MediaItem.fromUri(feed.video!!))
        player?.prepare()
        // Each call registers a new PlayerEventListener bound to this page's binding.
        player?.let { p ->
            playerListener?.let { p.removeListener(it) }
            p.addListener(PlayerEventListener(binding, this).also { playerListener = it })
        }
        onFirstShowListener?.invoke()
        binding.ivControl.setOnClickListener { togglePlayback() }
        binding.root.setOnClickListener {
            if (onTapListener == null) dialog.o() else onTapListener?.invoke()
        }
        this.binding = binding
        return binding.root
    }

    private fun reportDuration(exoPlayer: ExoPlayer) {
        // Integer division truncates, so 125400 becomes 125 before TimeUtils.formatDuration.
        val duration = TimeUtils.formatDuration((exoPlayer.duration / 1000).toInt())
        onDurationListener?.invoke(duration)
    }

    /**
     * There are three cases: ended restarts through seekTo(0) and play(), isPlaying true pauses,
     * and anything else calls play(). The control icon is hidden whenever true is reported and shown for false.
     */
    fun togglePlayback() {
        player?.volume = if (UserManager.getInstanceLazy().isRestricted()) 0f else 1f
        val state = player?.playbackState
        if (state == Player.STATE_ENDED) {
            player?.seekTo(0)
            player?.play()
            binding?.ivControl?.visibility = View.GONE
            onPlayStateListener?.invoke(true)
        } else if (player?.isPlaying == true) {
            player?.pause()
            binding?.ivControl?.visibility = View.VISIBLE
            onPlayStateListener?.invoke(false)
        } else {
            player?.play()
            binding?.ivControl?.visibility = View.GONE
            onPlayStateListener?.invoke(true)
        }
    }

    fun releasePlayer() {
        // The binding is kept; only the view is hidden and the player released, so the next
        // initPlayer builds a fresh one.
        playerView?.visibility = View.GONE
        player?.release()
        player = null
    }

    fun initPlayer(context: Context) {
        // Does nothing when a player already exists, so repeated createVideoView calls reuse it.
        if (player == null) {
            player = ExoPlayer.Builder(context)
                .setMediaSourceFactory(ExoCache.sourceFactory)
                .build()
        }
    }

    /**
     * Reads adapter.player with !!, so it expects events only while the player is not released.
     */
    private class PlayerEventListener(
        private val binding: VideoPlayerBinding,
        private val adapter: MediaViewerAdapter
    ) : Player.Listener {

        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            // Only READY and ENDED change the UI; both report the duration, and ENDED also shows
            // the control and reports false.
            when (state) {
                Player.STATE_READY -> {
                    binding.ivControl.visibility = View.GONE
                    adapter.reportDuration(adapter.player!!)
                }

                Player.STATE_ENDED -> {
                    binding.ivControl.visibility = View.VISIBLE
                    adapter.onPlayStateListener?.invoke(false)
                    adapter.reportDuration(adapter.player!!)
                }
            }
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            // Hides the cover so it no longer hides the player view.
            binding.ivVideoFirst.visibility = View.GONE
        }
    }

    companion object {
        // Copies the viewer's zoom matrix onto the snapshot view.
        fun syncMatrix(source: PhotoView?, target: PhotoView, rect: RectF) {
            // A null snapshot leaves nothing to sync, and the rect is not used.
            if (source != null) {
                val matrix = Matrix()
                target.getSuppMatrix(matrix)
                source.setSuppMatrix(matrix)
            }
        }

    }
}
