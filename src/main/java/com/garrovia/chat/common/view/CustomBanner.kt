/*
 * Banner subclass that keeps its parent from taking over touch gestures on the banner. On down and
 * move it asks the parent not to intercept, and it lifts that request on up or cancel.
 */
package com.garrovia.chat.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

@SuppressLint("ClickableViewAccessibility")
class CustomBanner<T, BA : BannerAdapter<T, out RecyclerView.ViewHolder>> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : Banner<T, BA>(context, attrs) {

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
        }
        // Returns false without calling super, so the banner never intercepts and its children
        // keep getting the events.
        return false
    }

}
