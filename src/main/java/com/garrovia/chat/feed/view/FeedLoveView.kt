/*
 * A blessing button for a feed that is redrawn through refreshView whenever loveData is assigned.
 * It switches between a blessed state, showing the count with a heartbeat icon, and an unblessed
 * state with a fixed label, and a tap hands the data to FeedManager's loveBless.
 */
package com.garrovia.chat.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.net.entity.FeedLove
import com.garrovia.chat.feed.R
import com.garrovia.chat.feed.util.FeedManager

class FeedLoveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    var loveData: FeedLove? = null
        set(value) {
            field = value
            refreshView()
        }

    init {
        setBackgroundResource(R.drawable.shape_1aff0a7b_1aff963b_15)
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.color_FF5252))
        textSize = 12f
        minWidth = 64.numberDpToPx()
        setOnClickListener {
            loveData?.let {
                FeedManager.getLazyInstance().loveBless(it)
            }
        }
    }

    fun refreshView() {
        loveData?.let {
            // Blessed (isBless == 1) uses 10 dp on each side and any other value uses 14 dp, while
            // the top and bottom padding stay as they are.
            val padding = if (it.isBless == 1) 10 else 14
            setPadding(padding.numberDpToPx(), paddingTop, padding.numberDpToPx(), paddingBottom)
            compoundDrawablePadding = 4.numberDpToPx()
            text = if (it.isBless == 1) it.loveHotNum else "送祝福"
            isSelected = it.isBless == 1

            // Passing 0 removes the start drawable, so a switch back to unblessed clears a
            // heartbeat icon set earlier.
            setCompoundDrawablesWithIntrinsicBounds(
                if (it.isBless == 1) {
                    R.mipmap.ic_heartbeat
                } else {
                    0
                }, 0, 0, 0
            )
        }
    }
}
