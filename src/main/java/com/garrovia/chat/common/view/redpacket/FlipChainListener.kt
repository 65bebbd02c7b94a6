/*
 * Starts the stored animator when the animator it listens to ends, so two ObjectAnimators run one
 * after the other, as in the dialog's two-stage flip.
 */
package com.garrovia.chat.common.view.redpacket

import android.animation.ObjectAnimator

class FlipChainListener(private val backAnimator: ObjectAnimator) : android.animation.Animator.AnimatorListener {
    override fun onAnimationStart(animation: android.animation.Animator) {}
    override fun onAnimationEnd(animation: android.animation.Animator) {
        backAnimator.start()
    }
    override fun onAnimationCancel(animation: android.animation.Animator) {}
    override fun onAnimationRepeat(animation: android.animation.Animator) {}
}
