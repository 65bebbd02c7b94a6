/*
 * Draws a horizontal dashed line along the view's vertical middle, split into six equal steps. The
 * first progress steps use one color and the rest another. onSizeChanged stores the size that
 * onDraw uses, and setProgress redraws.
 */
package com.garrovia.chat.home.ui.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.garrovia.chat.common.extension.numberDpToPx

class MineSignDashView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    /**
     * Number of filled steps out of six; it starts full.
     */
    private var progress: Int = 6

    private var width = 0
    private var height = 0

    init {
        paint.strokeWidth = 1.numberDpToPx().toFloat()
        paint.style = Paint.Style.STROKE
        // Dashes are 2dp long with 5dp gaps, the pattern is shifted by a 5dp phase, and the stroke
        // is 1dp wide.
        paint.pathEffect = DashPathEffect(
            floatArrayOf(
                2.numberDpToPx().toFloat(), 5.numberDpToPx().toFloat()
            ), 5.numberDpToPx().toFloat()
        )
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.save()
        
        // Integer division happens first, so the fill snaps to whole pixels per step. Example:
        // width 100 gives 16 per step and 96 at progress 6, leaving the last 4px in the second
        // color.
        val startX = width / 6 * progress
        paint.color = Color.parseColor("#FF9228FF")
        canvas?.drawLine(0f, height / 2f, startX.toFloat(), height / 2f, paint)

        paint.color = Color.parseColor("#FFBCBCBD")
        canvas?.drawLine(startX.toFloat(), height / 2f, width.toFloat(), height / 2f, paint)

        canvas?.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
    }

    fun setProgress(value: Int) {
        // Values above 6 are capped at 6; lower values, including negatives, are stored as given.
        if (value > 6) {
            this.progress = 6
        } else {
            this.progress = value
        }
        invalidate()
    }

    fun getProgress(): Int {
        return progress
    }

}
