/*
 * A RecyclerView that takes no part in touch handling or nested scrolling, so gestures over it go
 * to the views around it.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmOverloads

class PhotoRV @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RecyclerView(context, attributeSet) {
    init {
        isNestedScrollingEnabled = false
    }

    /**
     * Returning false tells the system it did not consume the event, so it never scrolls itself.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
