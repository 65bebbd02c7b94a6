/*
 * Slides a popup view vertically off the bottom of its parent and back. saveTranslation records
 * the resting translation and parks the view offscreen, so show can slide it back up, and hide
 * slides it down again. Each animation frame is reported to the optional heightChangeListener,
 * with a flag saying whether the view is showing or hiding.
 */
package com.garrovia.chat.common.view.gift

import android.animation.ValueAnimator
import android.view.View
import bf.BaseCustomViewHolder
import z1.SlideInterpolator

class SlideAnimator(
    val heightChangeListener: ((show: Boolean, height: Float) -> Unit)? = null
) : BaseCustomViewHolder() {
    var translationX = 0f
    var translationY = 0f
    var initialTranslationX = 0f
    var initialTranslationY = 0f
    var saved = false


    override fun hide() {
        if (isHidden) {
            return
        }
        val parent = view.parent as View
        // Distance that puts the view's top on the parent's bottom edge: a parent height of 2000
        // and a top of 1400 give 600.
        translationY = (parent.measuredHeight - view.top).toFloat()
        prepareAnimation(
            view.animate()
                .translationY(translationY)
                .setInterpolator(SlideInterpolator())
                .setUpdateListener {
                    onHideUpdate(it)
                }
                .setDuration(240).withLayer()
        )
            .start()
    }

    override fun show() {
        view.animate()
            .translationY(initialTranslationY)
            .setInterpolator(SlideInterpolator())
            .setDuration(300)
            .setUpdateListener {
                onShowUpdate(it)
            }
            .withLayer()
            .start()
    }

    /**
     * Runs only while saved is false; the offscreen position taken right after moveOffscreen is
     * kept in translationX and translationY.
     */
    override fun saveTranslation() {
        if (!saved) {
            initialTranslationX = view.translationX
            initialTranslationY = view.translationY
            moveOffscreen()
            translationX = view.translationX
            translationY = view.translationY
            saved = true
        }
    }

    fun moveOffscreen() {
        val parent = view.parent as View
        view.translationY = (parent.measuredHeight - view.top).toFloat()
    }

    private fun onHideUpdate(animator: ValueAnimator) {
        if (null != heightChangeListener) {
            heightChangeListener.invoke(
                false,
                animator.animatedValue.toString().toFloat()
            )
        }
    }

    /**
     * Unlike hide frames, show frames pass the animator value negated.
     */
    private fun onShowUpdate(animator: ValueAnimator) {
        if (null != heightChangeListener) {
            heightChangeListener.invoke(
                true,
                -animator.animatedValue.toString().toFloat()
            )
        }
    }
}
