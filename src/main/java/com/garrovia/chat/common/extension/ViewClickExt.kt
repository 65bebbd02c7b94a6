/*
 * Guards a view's clicks against repeats in one of two ways. With animation, a GestureDetector
 * drives the press-scale animation and click delivery from the view's touch events. Without
 * animation, a DebouncedClickListener does the guarding.
 */
package com.garrovia.chat.common.extension

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.garrovia.chat.common.util.AnimUtil
import com.garrovia.chat.common.util.ClickThrottle
import com.garrovia.chat.common.util.DebouncedClickListener

/**最大防重点击*/
@SuppressLint("ClickableViewAccessibility")
fun <T : View> T.nonDoubleClick(
    isAnim: Boolean = true,
    onClickListener: View.OnClickListener
) {
    // This branch replaces the view's own click handling: the touch listener consumes the events,
    // so onClickListener runs only through the gesture callbacks.
    if (isAnim) {
        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down is what lets GestureDetector keep following the gesture and
            // later report taps and long presses.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            // A single tap is confirmed only after the double-tap timeout has passed, so clicks
            // here arrive slightly later than a plain onClick would.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // A tap is dropped only when ClickThrottle reports a rapid click and the last
                // handled id is this view's, so quick taps on different views still get through.
                if (ClickThrottle.isRapidClick() && this@nonDoubleClick.id == ClickThrottle.lastValue) {
                    return true
                }
                ClickThrottle.lastValue = this@nonDoubleClick.id
                onClickListener.onClick(this@nonDoubleClick)
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                // Any exception thrown while performing the long click is swallowed.
                runCatching {
                    super.onLongPress(e)
                    this@nonDoubleClick.performLongClick()
                }
            }
        }
        val detector = GestureDetector(context, gestureListener)
        setOnTouchListener { view, event ->
            onNonDoubleTouch(
                this@nonDoubleClick,
                detector,
                view,
                event
            )
        }
    } else {
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebounceClick(v: View?) {
                super.onDebounceClick(v)
                v?.let { onClickListener.onClick(it) }
            }
        })
    }
}

/**
 * Scales the target down on press and back on release or cancel, then gives the event to the
 * detector.
 */
fun onNonDoubleTouch(target: View, gestureDetector: GestureDetector, view: View, event: MotionEvent): Boolean {
    when (event.action) {
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            AnimUtil.animateScalePress(target, false)
        }

        MotionEvent.ACTION_DOWN -> {
            AnimUtil.animateScalePress(target, true)
        }
    }
    // The detector's result becomes the touch listener's return value, which decides whether the
    // event is consumed.
    return gestureDetector.onTouchEvent(event)
}

/*
 * The names callers give nonDoubleClick. Each takes the click as a lambda on the clicked view,
 * guarded the same way (with the press animation unless isAnim is false).
 */
fun <T : View> T.setNonDoubleClickListener(isAnim: Boolean = true, onClick: (View) -> Unit) =
    nonDoubleClick(isAnim) { onClick(it) }

fun <T : View> T.setNonDoubleClickListener(isAnim: Boolean, onClickListener: View.OnClickListener) =
    nonDoubleClick(isAnim, onClickListener)

fun <T : View> T.setOnNonDoubleClickListener(isAnim: Boolean = true, onClick: (View) -> Unit) =
    setNonDoubleClickListener(isAnim, onClick)

fun <T : View> T.setOnNonDoubleClick(isAnim: Boolean = true, onClick: (View) -> Unit) =
    setNonDoubleClickListener(isAnim, onClick)

fun <T : View> T.onNonDoubleClick(isAnim: Boolean = true, onClick: (View) -> Unit) =
    setNonDoubleClickListener(isAnim, onClick)

fun <T : View> T.setOnClick(isAnim: Boolean = true, onClick: (View) -> Unit) =
    setNonDoubleClickListener(isAnim, onClick)

fun <T : View> T.clickNoRepeat(isAnim: Boolean = true, onClick: (View) -> Unit) =
    setNonDoubleClickListener(isAnim, onClick)

fun <T : View> T.click(isAnim: Boolean = true, onClick: (View) -> Unit) =
    setNonDoubleClickListener(isAnim, onClick)
