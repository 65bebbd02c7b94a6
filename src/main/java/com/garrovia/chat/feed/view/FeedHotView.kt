/*
 * A pill-shaped counter shows a feed's heat count with a fire icon. Assigning hotData redraws it
 * through refreshView, and a tap passes the current data to FeedManager's hotBless.
 */
package com.garrovia.chat.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.net.entity.FeedHot
import com.garrovia.chat.feed.R
import com.garrovia.chat.feed.util.FeedManager

class FeedHotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {


    /**
     * Setting null leaves the previous text and icon on screen, because refreshView does nothing
     * for a null value.
     */
    var hotData: FeedHot? = null
        set(value) {
            field = value
            refreshView()
        }

    init {
        setBackgroundResource(R.drawable.shape_ffc2a3_ff499a)
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.white))
        textSize = 12f
        minWidth = 64.numberDpToPx()
        setPadding(10.numberDpToPx(), 6.numberDpToPx(), 10.numberDpToPx(), 6.numberDpToPx())
        setOnClickListener {
            hotData?.let {
                FeedManager.getLazyInstance().hotBless(it)
            }
        }
    }

    fun refreshView() {
        hotData?.let {
            compoundDrawablePadding = 2.numberDpToPx()
            text = it.hotCount
            // Selected is true only when haveAddHot equals 1; for example, 0 gives the unselected
            // look.
            isSelected = it.haveAddHot == 1

            setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_feed_fire, 0, 0, 0)
        }
    }


}
