/*
 * Makes a nine-patch out of a plain bubble image. edge is "x,y": the pixel column x and row y of
 * the image stretch, everything else keeps its size. buildChunk gives the serialized nine-patch
 * chunk (the layout NinePatchDrawable reads: header, x and y divisions, padding, region colors);
 * buildBitmap gives the bitmap the chunk belongs to.
 */
package com.garrovia.chat.common.util

import android.content.Context
import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NinePatchBuilder(context: Context, private val bitmap: Bitmap, edge: String) {

    private val stretchX: Int
    private val stretchY: Int

    init {
        val parts = edge.split(",").map { it.trim().toIntOrNull() ?: 0 }
        stretchX = parts.getOrElse(0) { 0 }.coerceIn(0, (bitmap.width - 1).coerceAtLeast(0))
        stretchY = parts.getOrElse(1) { 0 }.coerceIn(0, (bitmap.height - 1).coerceAtLeast(0))
    }

    fun buildChunk(): ByteArray {
        val xDivs = intArrayOf(stretchX, stretchX + 1)
        val yDivs = intArrayOf(stretchY, stretchY + 1)
        // 3 columns x 3 rows of regions; 1 = NO_COLOR (the region is not a solid color).
        val colors = IntArray(9) { 1 }
        val size = 4 + 4 * 7 + 4 * (xDivs.size + yDivs.size + colors.size)
        val buffer = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder())
        buffer.put(1.toByte())
        buffer.put(xDivs.size.toByte())
        buffer.put(yDivs.size.toByte())
        buffer.put(colors.size.toByte())
        buffer.putInt(0) // xDivs offset (unused when read from Java)
        buffer.putInt(0) // yDivs offset
        buffer.putInt(0) // padding left
        buffer.putInt(0) // padding right
        buffer.putInt(0) // padding top
        buffer.putInt(0) // padding bottom
        buffer.putInt(0) // colors offset
        xDivs.forEach { buffer.putInt(it) }
        yDivs.forEach { buffer.putInt(it) }
        colors.forEach { buffer.putInt(it) }
        return buffer.array()
    }

    fun buildBitmap(): Bitmap = bitmap
}
