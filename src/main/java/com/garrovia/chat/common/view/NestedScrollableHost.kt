/*
 * Wraps a single scrollable child inside a ViewPager2 so that a drag along the pager's axis goes
 * to the child while the child can still scroll that way. On each intercepted event it asks the
 * nearest ViewPager2 ancestor to stay out of or take over the gesture, using
 * requestDisallowInterceptTouchEvent. The view itself never claims the event and leaves the return
 * value to FrameLayout.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    /**
     * Walks up the parent chain to the nearest ViewPager2 and gives null if there is none.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canScrollOrientation(orientation: Int, delta: Float): Boolean {
        // The direction is the opposite sign of the finger movement: a drag of −1 becomes +1,
        // which means scrolling toward later content.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleParentIntercept(ev: MotionEvent) {
        val parentViewPager = parentViewPager?: return

        val orientation = parentViewPager.orientation

        // If the child cannot scroll either way along the pager's axis, the pager keeps its normal
        // behaviour.
        if (!canScrollOrientation(orientation, -1f) &&
            !canScrollOrientation(orientation, 1f)) return

        if (ev.action == MotionEvent.ACTION_DOWN) {
            initialX = ev.x
            initialY = ev.y
            // On touch down the pager is blocked right away so that the child gets the first
            // moves.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - initialX
            val dy = ev.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Movement along the pager's axis counts half, which favours the cross axis; for
            // example, in a horizontal pager dx = 40 and dy = 10 give 20 and 10.
            val scaledDx = abs(dx) * if (isVpHorizontal) 0.5f else 1f
            val scaledDy = abs(dy) * if (isVpHorizontal) 1f else 0.5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // Mostly across the pager's axis gives the gesture back to the pager. Along the
                // axis, the child keeps the gesture only if it can scroll that way, so with
                // touchSlop 16 the example above lets the child keep it when it can scroll.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (canScrollOrientation(
                            orientation,
                            if (isVpHorizontal) dx else dy
                        )
                    ) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleParentIntercept(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
