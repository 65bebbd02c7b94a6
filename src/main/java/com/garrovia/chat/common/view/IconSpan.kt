/*
 * An image span for an icon inside text. With verticalAlign 2 (ImageSpan.ALIGN_CENTER) the icon is
 * centred on the line's text; other values behave as ImageSpan's own alignments.
 */
package com.garrovia.chat.common.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class IconSpan(drawable: Drawable, private val verticalAlign: Int) : ImageSpan(drawable, verticalAlign) {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (verticalAlign != 2) return super.draw(canvas, text, start, end, x, top, y, bottom, paint)
        val icon = drawable
        val fm = paint.fontMetricsInt
        // The middle of the text is halfway between its ascent and descent around the baseline y.
        val transY = y + (fm.descent + fm.ascent) / 2 - icon.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        icon.draw(canvas)
        canvas.restore()
    }
}
