/*
 * Runs view animations: a press feedback effect, and gift overlays that are added to a parent view
 * and removed again when their animation ends. For male users, a gift bitmap is loaded through
 * Glide into AnimBitmapTarget, which plays a 2-second keyframe animation once the image arrives
 * and then removes the overlay through AnimEndListener. Other users get a Lottie overlay instead.
 * Queued gifts are shown one by one from a mutable list, each step posted 100 ms after the
 * previous one.
 */
package com.garrovia.chat.common.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.animation.DecelerateInterpolator
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrovia.chat.common.extension.setOnAnimationEnd
import com.garrovia.chat.common.manager.UserManager
import databinding.GiftAnimBinding
import databinding.GiftLottieBinding
import app.image.glide.GlideUtils
import java.lang.ref.WeakReference

object AnimUtil {
    /**
     * Starts from fixed values rather than the view's current ones. A press fades the view to 0.8
     * alpha and scales it to 0.95, and a release animates from those values back to 1 over 250 ms.
     */
    fun animateScalePress(v: View, isDown: Boolean = true) {
        val mAlpha =
            if (isDown) ObjectAnimator.ofFloat(v, "alpha", 1f, 0.8f)
            else ObjectAnimator.ofFloat(v, "alpha", 0.8f, 1f)

        val mScaleX =
            if (isDown) ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.95f)
            else ObjectAnimator.ofFloat(v, "scaleX", 0.95f, 1f)

        val mScaleY =
            if (isDown) ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.95f)
            else ObjectAnimator.ofFloat(v, "scaleY", 0.95f, 1f)

        AnimatorSet().apply {
            playTogether(mAlpha, mScaleX, mScaleY)
            duration = 250
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    /**
     * Points to the most recently inflated bitmap gift overlay and is set only in the male branch.
     * Because the reference is weak, it does not keep a removed overlay alive.
     */
    var lastAnimView: WeakReference<View>? = null

    /**
     * 礼物图片动画展示
     *  isFromLeft 为 true 时图片向上移出，否则向下移出
     */
    fun showGiftBitmap(parent: ViewGroup, url: String?, isFromLeft: Boolean = true) {
        // The url is used only in the bitmap branch, and the Lottie branch ignores it.
        if (UserManager.instanceLazy.isMale()) {
            val binding = GiftAnimBinding.inflate(LayoutInflater.from(parent.context))
            lastAnimView = WeakReference(binding.root)
            parent.addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            GlideUtils.loadBitmapTarget(binding.giftImage, url, AnimBitmapTarget(binding, isFromLeft, parent))
        } else {
            playLottieGift(parent)
        }
    }

    /**
     * 播放队列中的礼物
     */
    fun playGiftQueue(parent: ViewGroup, urls: MutableList<String>) {
        // Removes items from the caller's list as it goes. With three URLs, the gifts start at
        // about 100, 200 and 300 ms, each using the default isFromLeft of true, and the list ends
        // up empty.
        if (urls.size > 0) {
            parent.postDelayed({
                showGiftBitmap(parent, urls.removeAt(0))
                playGiftQueue(parent, urls)
            }, 100)
        }
    }

    fun playLottieGift(parent: ViewGroup) {
        val binding = GiftLottieBinding.inflate(LayoutInflater.from(parent.context))
        parent.addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The overlay stays in the parent until the Lottie animation reports its end.
        binding.giftIv.setOnAnimationEnd { parent.removeView(binding.root) }
    }

    /**
     * 动画结束将View从父布局移除
     */
    internal class AnimBitmapTarget(val binding: GiftAnimBinding, val isTopFlag: Boolean, val group: ViewGroup)
        : CustomTarget<Bitmap>() {

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            group.removeView(binding.root)
        }

        /**
         * Six keyframes spread over 2000 ms give 400 ms segments. The image fades in during the
         * first segment, scales 0.7→1→0.9→1 over the first 800 ms, holds, and in the last 400 ms
         * fades out while moving 470 px up (isTopFlag) or down.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            binding.giftImage.setImageBitmap(
                BitmapUtil.scaleBitmapMin150(binding.root.context, resource)
            )

            val alpha = ObjectAnimator.ofFloat(binding.giftImage, "alpha", 0f, 1f, 1f, 1f, 1f, 0f)
            val scaleX = ObjectAnimator.ofFloat(binding.giftImage, "scaleX", 0.7f, 1f, 0.9f, 1f, 1f, 1f)
            val scaleY = ObjectAnimator.ofFloat(binding.giftImage, "scaleY", 0.7f, 1f, 0.9f, 1f, 1f, 1f)
            val translationY =
                ObjectAnimator.ofFloat(binding.giftImage, "translationY", 0f, 0f, 0f, 0f, 0f,
                    if (isTopFlag) -470f else 470f)

            AnimatorSet().apply {
                playTogether(alpha, scaleX, scaleY, translationY)
                duration = 2000
                addListener(AnimEndListener(group, binding))
                start()
            }
        }

        class AnimEndListener(val group: ViewGroup, val binding: GiftAnimBinding) : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            /**
             * Removes the overlay only at the end, so it stays in the layout while the animation
             * runs.
             */
            override fun onAnimationEnd(animation: Animator) {
                group.removeView(binding.root)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        }
    }
}
