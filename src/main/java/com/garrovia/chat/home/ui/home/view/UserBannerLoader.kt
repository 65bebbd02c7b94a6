/*
 * Supplies the media viewer popup with one view per user profile banner: a banner with a bgVideo
 * gets an inflated video layout bound to the base class's player, and any other banner goes to the
 * base image loader. loadSnapshot fills the transition snapshot from the banner image at original
 * size. pauseVideo and updatePlayback extend the base behaviour by pausing the player, or by
 * reapplying the 0f/1f value chosen by the restriction flag and calling play() once the player is
 * ready.
 */
package com.garrovia.chat.home.ui.home.view

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.Player
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.photoview.PhotoView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.UserDetailBanner
import com.garrovia.chat.common.util.MediaViewerAdapter
import databinding.ItemUserBannerVideoBinding

class UserBannerLoader : MediaViewerAdapter(false) {

    // Shows the cover image while the player is idle and hides it once the first frame is rendered.
    class VideoCoverListener(private val binding: ItemUserBannerVideoBinding) : Player.Listener {
        /**
         * Only STATE_IDLE shows the cover; other states leave its visibility as it is.
         */
        override fun onPlaybackStateChanged(i: Int) {
            super.onPlaybackStateChanged(i)
            if (i == Player.STATE_IDLE) {
                binding.ivVideoFirst.visibility = View.VISIBLE
            }
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            binding.ivVideoFirst.visibility = View.GONE
        }
    }

    /**
     * Only UserDetailBanner items get a snapshot; any other uri type leaves it untouched.
     */
    override fun loadSnapshot(uri: Any, snapshot: PhotoView, view: ImageView?) {
        if (uri is UserDetailBanner) {
            Glide.with(snapshot).load(uri.image)
                .override(Target.SIZE_ORIGINAL)
                .into(snapshot)
        }
    }

    override fun pauseVideo() {
        super.pauseVideo()
        player?.pause()
    }

    /**
     * The cover is loaded from banner.image before the player is attached. initPlayer must run
     * before the null check; if player is still null, the layout comes back with no player or
     * listener, and onFirstShowListener is not invoked.
     */
    fun createVideoView(banner: UserDetailBanner, imageViewerPopupView: ImageViewerPopupView): View {
        val binding = ItemUserBannerVideoBinding.inflate(LayoutInflater.from(imageViewerPopupView.context),null,false)
        binding.ivVideoFirst.loadImage(banner.image)

        initPlayer(imageViewerPopupView.context)
        player?.let {
            binding.playerView.player = it
            it.playWhenReady = false
            // Restricted users get 0f and others get 1f; updatePlayback recomputes this value on
            // each call.
            it.setVolume(if (UserManager.getInstanceLazy().isRestricted()) 0f else 1f)
            it.addListener(VideoCoverListener(binding))
            onFirstShowListener?.invoke()
        }

        return binding.root
    }

    override fun updatePlayback() {
        super.updatePlayback()
        player?.setVolume(if (UserManager.getInstanceLazy().isRestricted()) 0f else 1f)
        // play() is called only in STATE_READY; in any other state updatePlayback does nothing more.
        if (player?.playbackState == Player.STATE_READY) {
            player?.play()
        }
    }

    override fun createItemView(
        position: Int,
        bean: Any,
        popupView: ImageViewerPopupView,
        snapshot: PhotoView?,
        progressBar: ProgressBar
    ): View {
        // The cast throws ClassCastException for items that are not UserDetailBanner.
        val banner = bean as UserDetailBanner
        return if (banner.bgVideo != null) {
            createVideoView(banner, popupView)
        } else {
            loadImage(position, banner.image, popupView, snapshot, progressBar)
        }
    }
}
