/*
 * Hosts a small video view that the user drags with a finger and that snaps to the left or right
 * edge when released. Touch events are routed into a ViewDragHelper. Its callback clamps the view
 * inside margins, records where each drag starts, and on release either reports a tap or picks a
 * side and starts a settle animation. computeScroll drives that animation frame by frame. onLayout
 * then moves the view back to the last recorded position, so a relayout does not undo the drag.
 */
package com.garrovia.chat.im.widget

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.im.R
import java.util.Objects
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 可拖拽的小窗视频布局，松手后吸附到左右边缘
 */
class DragSmallVideoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created in init2, which the init block calls, so it exists before any touch or scroll
     * callback.
     */
    private lateinit var dragHelper: ViewDragHelper

    /**
     * Receives onTap when a release counts as a tap rather than a drag.
     */
    var callback: OnTapListener? = null

    // 边距
    private var edgeMargin: Int = 0

    // 顶部边距
    private var topMargin: Int = 0

    // 底部边距
    private var bottomMargin: Int = 0

    /**
     * Set in onFinishInflate; tryCaptureView only ever captures this child.
     */
    private var dragView: View? = null

    /**
     * Last known left and top of dragView, updated while dragging and after each settle frame, and
     * reapplied in onLayout.
     */
    private var lastLeft: Int = 0
    private var lastTop: Int = 0

    /**
     * Set true on the first capture and never reset here, so every later layout reapplies lastLeft
     * and lastTop.
     */
    private var restorePosition: Boolean = false


    override fun computeScroll() {
        super.computeScroll()

        // continueSettling advances the animation by one step, and invalidate schedules the next
        // computeScroll until settling ends.
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }

        lastLeft = dragView?.left ?: 0
        lastTop = dragView?.top ?: 0
    }

    init {
        init2(context, attrs, defStyleAttr)
    }

    fun init2(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        edgeMargin = DisplayUtil.dpToPx(16f)
        topMargin = DisplayUtil.dpToPx(104f)
        bottomMargin = DisplayUtil.dpToPx(49f)
        // A sensitivity below 1 enlarges the helper's touch slop, so the finger must move further
        // before a drag starts.
        dragHelper = ViewDragHelper.create(this, 0.3f, object : ViewDragHelper.Callback() {
            private var startTop = 0
            private var startLeft = 0
            private var startTime: Long = 0

            override fun clampViewPositionHorizontal(
                child: View,
                left: Int,
                dx: Int
            ): Int {
                var newLeft = left
                val bottomEdge: Int
                var leftEdge = paddingStart
                if (leftEdge <= 0) {
                    leftEdge = edgeMargin
                }
                // Right limit, for example with width 1080, child 300, margin 48 and no end
                // padding: 1080 - 0 - 300 - 48 = 732.
                bottomEdge = (measuredWidth - paddingEnd - child.width - edgeMargin)
                if (newLeft < leftEdge) {
                    return leftEdge
                }
                if (newLeft > bottomEdge) {
                    return bottomEdge
                }
                return newLeft
            }

            override fun clampViewPositionVertical(
                child: View,
                top: Int,
                dy: Int
            ): Int {
                var newTop = top
                var topEdge: Int
                val bottomEdge: Int
                topEdge = paddingTop
                if (topEdge <= 0) {
                    topEdge = topMargin
                }
                // Same idea vertically: with height 2000, child 400, no bottom padding and
                // bottomMargin 147px, the lowest top is 1453.
                bottomEdge = measuredHeight - paddingBottom - child.height - bottomMargin
                if (newTop < topEdge) {
                    return topEdge
                }
                if (newTop > bottomEdge) {
                    return bottomEdge
                }
                return newTop
            }

            override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
                super.onViewCaptured(capturedChild, activePointerId)
                // From here on, onLayout keeps the dragged position instead of the constraint
                // position.
                restorePosition = true
                startLeft = capturedChild.left
                startTop = capturedChild.top
                startTime = System.currentTimeMillis()
            }

            override fun onViewPositionChanged(
                changedView: View,
                left: Int,
                top: Int,
                dx: Int,
                dy: Int
            ) {
                super.onViewPositionChanged(changedView, left, top, dx, dy)
                lastLeft = left
                lastTop = top
            }

            override fun onViewReleased(
                releasedChild: View,
                xvel: Float,
                yvel: Float
            ) {
                super.onViewReleased(releasedChild, xvel, yvel)
                // A release is judged by the child's left edge, not its centre: with width 1080,
                // left 500 snaps left and 600 snaps right.
                val horizontalMiddleEdge: Int = measuredWidth / 2
                val horizontalRangeQuarterTop: Int = measuredWidth / 3
                val childLeft = releasedChild.left
                val childTop = releasedChild.top
                // Both targets keep the current top, so snapping only moves the view horizontally.
                val scrollToLeft = { settleAt(edgeMargin, childTop) }
                val scrollToRight =
                    { settleAt(measuredWidth - releasedChild.width - edgeMargin, childTop) }

                val scrollToEdge = {
                    // 最接近左边边缘
                    if (childLeft < horizontalMiddleEdge) {
                        scrollToLeft()
                    } else {
                        scrollToRight()
                    }
                }

                val deltaX = childLeft - startLeft
                val deltaY = childTop - startTop
                val deltaTime = System.currentTimeMillis() - startTime
                // Straight-line distance from the capture point, compared with the touch slop to
                // tell a tap from a drag.
                val deltaPosition = Geometry.distance(
                    PointF(startLeft.toFloat(), startTop.toFloat()),
                    PointF(childLeft.toFloat(), childTop.toFloat())
                )

                // 如果接近0, 且是在300ms内的点击事件，则判断为点击
                if (deltaPosition < dragHelper.touchSlop && deltaTime < 300) {
                    // A tap still snaps to the nearer edge, which tidies the position after any
                    // small movement.
                    callback?.onTap()
                    scrollToEdge()
                    invalidate()
                    return
                }

                // Only a mostly horizontal drag shorter than a third of the width lets a fling
                // choose the side.
                if (abs(deltaX) > abs(deltaY)) {
                    // 水平位移小于宽度的1/3时，依据速度决定方向
                    if (abs(deltaX) < horizontalRangeQuarterTop) {
                        // 抗抖动阈值，某个方向的速度大于阈值
                        if (abs(xvel) > abs(dragHelper.minVelocity)) {
                            // The side follows the sign of the displacement, not of xvel; the
                            // velocity only has to beat minVelocity.
                            if (deltaX > 0) {
                                // 向右移动
                                scrollToRight()
                            } else {
                                scrollToLeft()
                            }
                        } else {
                            scrollToEdge()
                        }
                    } else {
                        // 归位
                        scrollToEdge()
                    }
                } else {
                    // A mostly vertical drag snaps to the nearer side at its new height.
                    scrollToEdge()
                }

                // Starts the computeScroll loop that plays the settle animation.
                invalidate()
            }

            // A positive drag range lets the helper capture the view even when the view itself
            // consumes touches.
            override fun getViewHorizontalDragRange(child: View): Int {
                return measuredWidth - paddingStart - paddingEnd - child.width
            }

            override fun getViewVerticalDragRange(child: View): Int {
                return measuredHeight - paddingTop - paddingBottom - child.height
            }

            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // 如果触摸点是拖动视图，就进行
                return child == dragView
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Throws a NullPointerException during inflation if the layout has no fl_small_player
        // child.
        dragView = Objects.requireNonNull(
            findViewById<View>(R.id.fl_small_player),
            "必须要有一个可拽托按钮"
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!restorePosition) {
            super.onLayout(changed, left, top, right, bottom)
        } else {
            super.onLayout(changed, left, top, right, bottom)
            // The normal layout puts the view back at its constrained position, so these offsets
            // move it to where it was last dragged or settled.
            dragView?.offsetLeftAndRight(lastLeft - dragView!!.left)
            dragView?.offsetTopAndBottom(lastTop - dragView!!.top)
        }
    }

    /**
     * 让拖拽View滚动到（x,y）的位置
     */
    fun settleAt(x: Int, y: Int) {
        // ViewDragHelper only accepts this while it is handling a release, which is where this
        // class calls it.
        dragHelper.settleCapturedViewAt(x, y)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming to this layout, so the helper sees
        // every move and the release.
        return true
    }

    interface OnTapListener {
        fun onTap()
    }

    companion object Geometry {
        /**
         * For example, (0,0) to (3,4) gives 5.
         */
        fun distance(a: PointF, b: PointF): Float {
            return sqrt(
                (b.y - a.y).toDouble().pow(2.0) +
                        (b.x - a.x).toDouble().pow(2.0)
            ).toFloat()
        }
    }
}
