/*
 * Layout that turns an upward swipe into a bus event and otherwise treats a tap as a click. Down
 * records the start point. A move that rises more than 50 px, and rises more than it shifts left,
 * posts true on DISMISS_NEW_MSG once per gesture. Up clicks only if no swipe or cancel happened.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.jeremyliao.liveeventbus.LiveEventBus

class DragMessageLayout @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : ConstraintLayout(context, attr) {

    var downX: Float = 0F
    var downY: Float = 0F

    /**
     * Set by a swipe or a cancel. It blocks repeat posts and the click on up, and down clears it.
     */
    var isCancel: Boolean = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action){
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isCancel = false
                // Returning true on down claims the gesture, so later moves and the up reach this
                // view.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val moveY = event.y
                val moveX = event.x
                if((downY - moveY > downX - moveX) && (downY - moveY > 50f) && !isCancel){
                    LiveEventBus.get<Boolean>("DISMISS_NEW_MSG").post(true)
                    isCancel = true
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                isCancel = true
            }
            MotionEvent.ACTION_UP -> {
                if(!isCancel) performClick()
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
