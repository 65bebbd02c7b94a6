/*
 * Plays gift effects in two modes picked by dispatchGift: level-2 URLs play one at a time in the
 * shared svgaViewS and are held in pendingUrls while isPlaying is set, while level 0/1 URLs each
 * get a new SVGAImageView stacked in layoutAB and removed by ABGiftFinishCallback when it ends.
 * Both paths make the view VISIBLE, and hideIfEmpty sets it GONE only when both are idle.
 * flyGiftIcon separately animates an icon inside layoutBox and posts to the "gift_box"
 * LiveEventBus channel. Delayed steps go through one main-looper handler whose posts are dropped
 * on detach.
 */
package com.garrovia.chat.common.view

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.util.SVGAUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.binding3.LayoutGiftBinding
import java.net.URL

/**
 * 礼物特效
 */
class GiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var svgaParser: SVGAParser = SVGAParser.shareParser()
    /**
     * Holds only level-2 URLs that arrived while svgaViewS was busy; the finish callback takes one
     * per finished animation.
     */
    private var pendingUrls: MutableList<String> = mutableListOf()
    /**
     * Set from the start of a decode until onFinished or a decode error; it keeps level-2 effects
     * from overlapping and stops hideIfEmpty from hiding during playback.
     */
    private var isPlaying: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Inflated straight into this view, so its children exist before init attaches the callback;
     * ABGiftFinishCallback reaches layoutAB through this field.
     */
    var binding: LayoutGiftBinding = LayoutGiftBinding.inflate(LayoutInflater.from(context),this,true)

    init {
        binding.svgaViewS.setCallback(object : SvgaCallbackAdapter() {
            override fun onFinished() {
                isPlaying = false
                // After a 100 ms pause the next queued URL starts; with nothing queued the view
                // hides only if no AB effect is left.
                handler.postDelayed({
                    if (pendingUrls.isNotEmpty()) {
                        // isPlaying was cleared above, so playOrQueueSvga plays this URL at once
                        // instead of queuing it again.
                        playOrQueueSvga(pendingUrls.removeAt(0))
                    } else {
                        hideIfEmpty()
                    }
                }, 100)
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels pending queue steps and deferred AB starts so none of them run on a detached
        // view.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes a queue step that was dropped on detach.
        if (!isPlaying && pendingUrls.isNotEmpty()) {
            playOrQueueSvga(pendingUrls.removeAt(0))
        }
    }

    /**
     * 如果没有礼物动画并且没有正在播放的SVGA，则隐藏礼物视图
     */
    fun hideIfEmpty() {
        // Both checks are needed because AB views in layoutAB and level-2 playback run
        // independently of each other.
        if (binding.layoutAB.childCount == 0 && !isPlaying) {
            visibility = View.GONE
        }
    }

    /**
     * 展示AB类礼物动画
     */
    fun showABGift(url: String) {
        // Kept as a lambda so the same steps can run at once or after a delay.
        val showGift = {
            visibility = View.VISIBLE
            // 创建新的SVGA View
            val svgaView = SVGAImageView(context).apply {
                loops = 1
                fillMode = SVGAImageView.FillMode.Clear
                clearsAfterDetached = true
                // Plays once, clears its frame on finish, and removes itself from layoutAB through
                // ABGiftFinishCallback.
                callback = ABGiftFinishCallback(this@GiftView, this)
            }
            binding.layoutAB.addView(svgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            // 播放SVGA
            if (url.isNotBlank()) {
                // A blank URL still leaves an empty view in layoutAB; an unparsable string makes
                // the URL constructor throw MalformedURLException.
                svgaParser.decodeFromURL(URL(url), ABGiftSvgaCallback(this, svgaView))
            }
        }
        // If another AB effect is showing, the new one is added 100 ms later and plays on top of
        // it rather than waiting for it to end.
        if (binding.layoutAB.childCount == 0) {
            showGift()
        } else {
            handler.postDelayed({ showGift() }, 100)
        }
    }

    fun showSvgaEntity(svgaView: SVGAImageView, videoItem: SVGAVideoEntity) {
        val owner = findViewTreeLifecycleOwner()
        // Decode results can arrive after the screen is gone, so they are dropped when there is no
        // lifecycle owner or it is DESTROYED.
        if (owner == null || owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val drawable = SVGADrawable(videoItem)
        svgaView.setImageDrawable(drawable)
        svgaView.startAnimation()
    }

    /**
     * 礼物图标飞向礼物盒
     */
    fun flyGiftIcon(url: String) {
        // 动态添加礼物
        val imageView = ImageView(context).apply {
            setImageResource(R.drawable.ic_launcher) // 替换成你的礼物图片
        }
        // A 60 dp square centred horizontally in layoutBox.
        val layoutParams = FrameLayout.LayoutParams(numberDpToPx(60), numberDpToPx(60))
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        binding.layoutBox.addView(imageView, layoutParams)
        // 从底部飞到礼物盒
        imageView.animate()
            .translationX((getStatusBarHeight(context) / 2).toFloat() - numberDpToPx(46)) // 飞到礼物盒的底部居中位置
            .translationY(numberDpToPx(370).toFloat())
            .setDuration(500) // 动画持续0.5秒
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    // 动画结束后移除礼物
                    binding.layoutBox.removeView(imageView)
                    // Fires once for each flown icon, after it has been removed.
                    LiveEventBus.get<Boolean>("gift_box").post(true)
                }
                override fun onAnimationStart(animation: Animator?) {}
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}
            })
            .start()
    }

    /**
     * 展示礼物动画
     */
    fun dispatchGift(urlGift: String?, level: Int?) {
        if (urlGift.isNullOrBlank()) return
        // 排队播放礼物效果 level = 2
        // AB类礼物效果 level = 0/1
        if (level == 2) {
            // Any level other than 0, 1 or 2, null included, is dropped without effect.
            playOrQueueSvga(urlGift)
        } else if (level == 0 || level == 1) {
            showABGift(urlGift)
        }
    }

    private fun playOrQueueSvga(url: String) {
        if (isPlaying) {
            // Appended to pendingUrls until the current animation finishes, so queued gifts play in
            // the order they came.
            pendingUrls.add(url)
        } else {
            visibility = View.VISIBLE
            // Set before decoding starts, so a call that comes in while the decode is still
            // running is queued.
            isPlaying = true
            with(SVGAUtil) { svgaParser.decodeByLocal(url, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    showSvgaEntity(binding.svgaViewS,videoItem)
                }

                override fun onError() {
                    // Clearing the flag lets the next queued or dispatched level-2 URL play.
                    isPlaying = false
                    if (pendingUrls.isNotEmpty()) {
                        playOrQueueSvga(pendingUrls.removeAt(0))
                    } else {
                        hideIfEmpty()
                    }
                }
            }) }
        }
    }

    /**
     * Gives empty bodies for the other SVGACallback methods, so subclasses only override
     * onFinished.
     */
    abstract class SvgaCallbackAdapter : SVGACallback {
        override fun onPause() {}
        override fun onStep(frame: Int, percentage: Double) {}
        override fun onRepeat() {}
    }
}
