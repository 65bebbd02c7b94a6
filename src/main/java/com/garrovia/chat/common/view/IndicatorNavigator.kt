/*
 * The profile page's tab indicator: a short rounded yellow line under the selected title.
 */
package com.garrovia.chat.common.view

import android.content.Context
import androidx.core.content.ContextCompat
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.numberDpToPx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class IndicatorNavigator(context: Context) : LinePagerIndicator(context) {
    init {
        mode = MODE_EXACTLY
        lineWidth = 16.numberDpToPx().toFloat()
        lineHeight = 4.numberDpToPx().toFloat()
        roundRadius = 2.numberDpToPx().toFloat()
        setColors(ContextCompat.getColor(context, R.color.color_ffdb26))
    }
}
