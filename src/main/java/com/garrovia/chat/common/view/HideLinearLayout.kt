/*
 * In horizontal orientation, hides children that overflow the measured width by setting them GONE
 * once the normal measure pass is done.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * 超出部分不展示
 */
class HideLinearLayout constructor(
    context: Context, attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (orientation == HORIZONTAL) {
            val childCount = childCount
            var totalWidth = 0
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                // The sum leaves out GONE children, whose measured width is stale, and adds each
                // other child's measured width, which holds its padding, plus its margins.
                if (childView.visibility != View.GONE) {
                    val params = childView.layoutParams as MarginLayoutParams
                    totalWidth += childView.measuredWidth + params.leftMargin + params.rightMargin
                }
                if (childView.visibility == View.VISIBLE) {
                    // Only visible children are tested, so a child set GONE here is never shown
                    // again by a later pass.
                    childView.visibility = if (totalWidth > measuredWidth) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
