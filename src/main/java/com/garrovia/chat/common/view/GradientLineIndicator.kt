/*
 * A tab indicator line (MagicIndicator's LinePagerIndicator) painted with a left-to-right gradient
 * through the colours given to setGradientColors; the Int setters take pixel sizes.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * Keeps its own copy of the tab positions and scroll state so it can paint the line with its own
 * gradient Paint.
 */
class GradientLineIndicator(context: Context) : LinePagerIndicator(context) {
    private var gradientColors = intArrayOf()
    private var positions: List<PositionData> = emptyList()
    private var position = 0
    private var offset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setGradientColors(colors: Array<Int>) {
        // The boxed Array<Int> is unboxed once here, since LinearGradient takes an IntArray.
        gradientColors = colors.toIntArray()
        invalidate()
    }

    /**
     * Int overloads pass on to the base class's Float setters.
     */
    fun setLineWidth(px: Int) = setLineWidth(px.toFloat())

    fun setLineHeight(px: Int) = setLineHeight(px.toFloat())

    fun setRoundRadius(px: Int) = setRoundRadius(px.toFloat())

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        // The base class keeps the data too, so it can draw the line when no gradient is set.
        super.onPositionDataProvide(dataList)
        positions = dataList
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        this.position = position
        // offset is the fraction of the way from position toward the next tab.
        offset = positionOffset
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        this.position = position
        // After a selection the line rests fully on the selected tab.
        offset = 0f
    }

    private fun left(d: PositionData): Float = when (mode) {
        // In MODE_EXACTLY the line is lineWidth wide and centred on its tab: a tab at left 100 and
        // width 80 with lineWidth 20 gives 130 to 150.
        MODE_EXACTLY -> d.mLeft + (d.width() - lineWidth) / 2
        MODE_WRAP_CONTENT -> d.mContentLeft.toFloat()
        else -> d.mLeft.toFloat()
    }

    private fun right(d: PositionData): Float = when (mode) {
        MODE_EXACTLY -> d.mLeft + (d.width() + lineWidth) / 2
        MODE_WRAP_CONTENT -> d.mContentRight.toFloat()
        else -> d.mRight.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        // With no positions or no colours, the base class draws its plain line.
        if (positions.isEmpty() || gradientColors.isEmpty()) return super.onDraw(canvas)
        val cur = positions[minOf(position, positions.size - 1)]
        // Both indexes are clamped to the last tab, so on the last tab next equals cur and the
        // line does not move.
        val next = positions[minOf(position + 1, positions.size - 1)]
        // Linear interpolation: a left of 130 moving toward 230 at offset 0.5 gives 180.
        rect.left = left(cur) + (left(next) - left(cur)) * offset
        rect.right = right(cur) + (right(next) - right(cur)) * offset
        // The line sits yOffset above the view's bottom and is lineHeight tall.
        rect.bottom = height - yOffset
        rect.top = rect.bottom - lineHeight
        // LinearGradient needs at least two colours, so a single colour is doubled into a solid
        // fill.
        val colors = if (gradientColors.size == 1) intArrayOf(gradientColors[0], gradientColors[0]) else gradientColors
        // The shader is rebuilt on each draw to span the current rect, so the gradient moves with
        // the line.
        paint.shader = LinearGradient(rect.left, 0f, rect.right, 0f, colors, null, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint)
    }
}
