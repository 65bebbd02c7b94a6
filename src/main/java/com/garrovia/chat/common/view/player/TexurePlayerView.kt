/*
 * Plays a looping video with MediaPlayer on its own surface texture and lets the user drag its
 * height between two dp bounds. Setting videoPath and the texture becoming available both go
 * through setUpSurface, which creates one MediaPlayer per view. prepareAsync ends in
 * onPreparedListener, which starts playback and posts onPrepared. Video-size reports and
 * texture-size changes feed updateTransform, which rebuilds a scaling Matrix for the current mode.
 * handleTouch, fed by the caller, resizes layoutParams.height on moves, and on release
 * settleHeight animates to the min or max bound through viewHeight.
 */
package com.garrovia.chat.common.view.player

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import com.garrovia.chat.common.extension.numberDpToPx
import java.io.IOException

class TexurePlayerView constructor(
    context: Context,
    attributeSet: AttributeSet?
) : TextureView(context, attributeSet), TextureView.SurfaceTextureListener {

    private var mediaPlayer: MediaPlayer? = null

    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Read by updateTransform; assigning it applies the new transform at once.
     */
    private var mVideoMode: Int = MODE_FIT_CENTER
        set(value) {
            field = value
            updateTransform()
        }
    var videoPath: String? = null
        set(value) {
            field = value
            setUpSurface()
        }
    var onPrepared: () -> Unit = { }
    /**
     * Runs after prepareAsync completes; onPrepared is posted so it runs on the view's message
     * queue after playback has started.
     */
    val onPreparedListener = MediaPlayer.OnPreparedListener { mp ->
        mediaPlayer?.setVolume(1f, 1f)
        mediaPlayer?.start()
        post {
            onPrepared()
        }
    }

    /**
     * Returning false tells MediaPlayer the error was not handled here.
     */
    val onErrorListener = MediaPlayer.OnErrorListener { _, _, _ ->
        false
    }
    val onBufferingUpdateListener = MediaPlayer.OnBufferingUpdateListener { mp, percent ->
    }
    val onVideoSizeChangedListener =
        MediaPlayer.OnVideoSizeChangedListener { mp, width, height ->
            videoWidth = mp.videoWidth
            videoHeight = mp.videoHeight
            updateTransform()
        }

    /**
     * Pixel bounds set in initHeights; targetHeight records which bound the view last animated to,
     * and settleHeight matches it against them by equality.
     */
    private var maxHeight: Int = 0
    private var minHeight: Int = 0
    private var targetHeight: Int = 0

    init {
        surfaceTextureListener = this
        initHeights()
    }

    /**
     * Property that animateHeight's ObjectAnimator drives by name, so each frame writes
     * layoutParams.height and requests layout.
     */
    var viewHeight = 0
        set(value) {
            layoutParams.height = value
            requestLayout()
            field = value
        }
    private var lastTouchY = 0f
    private var dragging = false

    /**
     * How far, in pixels, a drag must go past minHeight before release expands the view.
     */
    private val edgeThreshold = 40.numberDpToPx()


    /**
     * Returns true only when no clamping happened; for example, with maxHeight 990, a height of
     * 980 and y = 30, newH is 1010, the height is pinned to 990 and false is returned.
     */
    fun adjustHeightBy(y: Float): Boolean {
        val newH = layoutParams.height + y.toInt()
        val clamped = when {
            newH < minHeight -> minHeight
            newH > maxHeight -> maxHeight
            else -> newH
        }
        val inRange = clamped == newH
        layoutParams.height = clamped
        requestLayout()
        return inRange
    }

    fun preparePlayer() {
        // The new player is stored before setup, so setUpSurface will not build a second one even
        // if setDataSource throws.
        MediaPlayer().also { mediaPlayer = it }.apply {
            try {
                setDataSource(videoPath)
                mediaPlayer?.setSurface(surface)
                mediaPlayer?.prepareAsync()
                mediaPlayer?.setOnPreparedListener(onPreparedListener)
                mediaPlayer?.setOnErrorListener(onErrorListener)
                mediaPlayer?.setOnBufferingUpdateListener(onBufferingUpdateListener)
                mediaPlayer?.setOnVideoSizeChangedListener(onVideoSizeChangedListener)
                mediaPlayer?.isLooping = true
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun initHeights() {
        minHeight = 250.numberDpToPx()
        maxHeight = 495.numberDpToPx()
        targetHeight = minHeight
        // Posted because layoutParams is not yet assigned during init; the write runs once the
        // view is attached.
        post { layoutParams.height = minHeight; requestLayout() }
    }

    fun handleTouch(ev: MotionEvent?): Boolean {
        if (ev == null || ev.pointerCount != 1) return dragging || ev?.action == MotionEvent.ACTION_UP
        return when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val currentY = ev.rawY
                // A lastTouchY of 0 means no earlier sample, so the first move only records its
                // position; with 800 then 760, the height shrinks by 40.
                val inRange = if (lastTouchY != 0f && lastTouchY != currentY) {
                    adjustHeightBy(currentY - lastTouchY).also {
                        if (it) dragging = true
                    }
                } else false
                lastTouchY = currentY
                // The move is consumed if it resized without clamping or a drag has already begun.
                inRange || dragging
            }

            MotionEvent.ACTION_UP -> {
                lastTouchY = 0f
                dragging = false
                settleHeight()
                true
            }

            else -> dragging
        }
    }

    fun settleHeight() {
        val currentHeight = layoutParams.height
        when (targetHeight) {
            minHeight -> {
                // Example: with minHeight at 250dp and a release at 300dp, the 50dp excess is more
                // than the 40dp threshold, so the view animates to maxHeight.
                val canExpand = (currentHeight - minHeight) > edgeThreshold
                animateHeight(!canExpand)
            }

            maxHeight -> {
                val canShrink = currentHeight + edgeThreshold < maxHeight
                animateHeight(canShrink) // 可以缩小则回到 min
            }
        }
    }

    fun releasePlayer() {
        // onSurfaceTextureDestroyed returns false, so the texture is left for this method to
        // release.
        surfaceTexture?.release()
        surface?.release()
        surface = null
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun startPlayback() {
        setUpSurface()
    }

    fun setUpSurface() {
        // getSurfaceTexture is null until the texture is available, which is why
        // onSurfaceTextureAvailable calls this again; once a player exists, later calls do
        // nothing.
        if (!videoPath.isNullOrBlank() && mediaPlayer == null && isAvailable) {
            surfaceTexture = getSurfaceTexture()
            surface = Surface(surfaceTexture)
            preparePlayer()
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        setUpSurface()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        updateTransform()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // False tells TextureView not to release the SurfaceTexture itself.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    fun animateHeight(shrink: Boolean) {
        val to = if (shrink) minHeight else maxHeight
        // Starts from layoutParams.height rather than viewHeight, because drags write layoutParams
        // directly.
        val anim = ObjectAnimator.ofInt(this, "viewHeight", layoutParams.height, to).apply {
            duration = 250L
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
        }
        anim.start()
        // Set as the animation starts, so a release during the animation already compares against
        // the new bound.
        targetHeight = to
    }

    fun updateTransform() {
        // Any other mode value leaves the current transform in place.
        when (mVideoMode) {
            MODE_CENTER_CROP -> {
                applyCenterCrop()
            }

            MODE_FIT_CENTER -> {
                applyFitCenter()
            }
        }
    }

    fun applyCenterCrop() {
        // Example: in a 1080x1920 view with a 1920x1080 video, ratioVertical is 0.5625 and
        // ratioHorizontal is about 1.778, so the else branch scales by 0.5625 about the center and
        // draws the video 1080x607.5.
        val ratioVertical = width.toFloat() / videoWidth.toFloat()
        val ratioHorizontal = height.toFloat() / videoHeight.toFloat()
        // 将视频图像以左上角为原点向右下平移到 View 的中心位置
        val translateX = (width - videoWidth) / 2
        val translateY = (height - videoHeight) / 2
        val matrix = Matrix()
        matrix.preTranslate(translateX.toFloat(), translateY.toFloat())
        // 抵消 TextureView 默认的拉伸，使视频按原始尺寸显示
        matrix.preScale(
            videoWidth.toFloat() / width.toFloat(),
            videoHeight.toFloat() / height.toFloat()
        )
        // 取较小的缩放比例，使视频完整显示在 View 内
        if (ratioVertical >= ratioHorizontal) {
            matrix.postScale(ratioHorizontal, ratioHorizontal, (width / 2).toFloat(), (height / 2).toFloat());
        } else {
            matrix.postScale(ratioVertical, ratioVertical, (width / 2).toFloat(), (height / 2).toFloat());
        }
        setTransform(matrix)
        postInvalidate();
    }

    fun applyFitCenter() {
        // With the same 1080x1920 view and 1920x1080 video, the first branch scales by about
        // 1.778, so the video is drawn about 3413x1920 and extends past both side edges.
        val ratioVertical = width.toFloat() / videoWidth.toFloat()
        val ratioHorizontal = height.toFloat() / videoHeight.toFloat()
        // 将视频图像以左上角为原点向右下平移到 View 的中心位置
        val translateX = (width - videoWidth) / 2
        val translateY = (height - videoHeight) / 2
        val matrix = Matrix()
        matrix.preTranslate(translateX.toFloat(), translateY.toFloat())
        // 抵消 TextureView 默认的拉伸，使视频按原始尺寸显示
        matrix.preScale(
            videoWidth.toFloat() / width.toFloat(),
            videoHeight.toFloat() / height.toFloat()
        )
        // 取较大的缩放比例，使视频铺满 View
        if (ratioVertical <= ratioHorizontal) {
            matrix.postScale(ratioHorizontal, ratioHorizontal, (width / 2).toFloat(), (height / 2).toFloat());
        } else {
            matrix.postScale(ratioVertical, ratioVertical, (width / 2).toFloat(), (height / 2).toFloat());
        }
        setTransform(matrix)
        postInvalidate();
    }

    companion object {

        /**
         * Values for mVideoMode.
         */
        const val MODE_CENTER_CROP = 0
        const val MODE_FIT_CENTER = 1
    }

}
