/*
 * Rounds the corners of a bitmap. corners is a bit set: 1 top-left, 2 top-right, 4 bottom-right,
 * 8 bottom-left, so 15 rounds all four. A null bitmap gives null.
 */
package com.garrovia.chat.common.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

object ImageUtil {

    fun process(bitmap: Bitmap?, radius: Int, corners: Int): Bitmap? {
        bitmap ?: return null
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val r = radius.toFloat()
        fun rr(bit: Int) = if (corners and bit != 0) r else 0f
        val radii = floatArrayOf(rr(1), rr(1), rr(2), rr(2), rr(4), rr(4), rr(8), rr(8))
        val path = Path().apply {
            addRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radii, Path.Direction.CW)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        Canvas(out).drawPath(path, paint)
        return out
    }
}
