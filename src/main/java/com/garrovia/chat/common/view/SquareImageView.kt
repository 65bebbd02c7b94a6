/*
 * An image view whose height always equals its width: it measures normally, then sets both
 * dimensions to the measured width, so 120x80 becomes 120x120.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet

class SquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
androidx.appcompat.widget.AppCompatImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredWidth.let { setMeasuredDimension(it, it) }
    }
}
