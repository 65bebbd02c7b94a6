/*
 * Renders a recommendation label as a rounded text pill with a leading icon. All fixed styling is
 * applied once in init and the view is disabled. setRecommend hides the view when there is no
 * title. Otherwise it shows the title with a location icon when the type is 0, and with a tag icon
 * for any other value, including null.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.numberDpToPx
import kotlin.jvm.JvmOverloads

class RecommendView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatTextView(context, attributeSet) {

    init {
        setBackgroundResource(R.drawable.shape_ff5252_16_30)
        textSize = 12f
        setTextColor(context.getColor(R.color.color_222222))
        compoundDrawablePadding = numberDpToPx(4)
        // Only the right padding is replaced, with 8dp. The other sides keep any padding set in
        // XML.
        setPadding(paddingLeft,paddingTop,numberDpToPx(8),paddingBottom)
        gravity = Gravity.CENTER_VERTICAL
        isEnabled = false
    }

    fun setRecommend(recommendTitle: String?, recommendIconType: Int? = 0) {
        if (recommendTitle.isNullOrEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            text = recommendTitle
            // A null recommendIconType fails this comparison, so it gets the tag icon.
            if (recommendIconType == 0) {
                setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_location_black, 0, 0, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tag_black, 0, 0, 0)
            }
        }
    }
}
