/*
 * ViewPager that ignores swipes until setCanScroll(true) is called, and whose one-argument page
 * change jumps to the page without animating.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager: ViewPager{

    /**
     * The non-null assertion throws if a null context is passed.
     */
    constructor(context: Context?):super(context!!)

    constructor(context: Context?, attr: AttributeSet?):super(context!!, attr)

    /**
     * Starts false, so a new pager ignores drags. Both touch overrides check it before calling
     * super.
     */
    private var canScroll: Boolean = false

    fun setCanScroll(can:Boolean){
        this.canScroll = can
    }

    override fun setCurrentItem(item: Int) {
        // Passes smoothScroll false so this overload never animates.
        super.setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onInterceptTouchEvent(ev)
    }
}
