/*
 * Parses a serialized nine-patch chunk byte array into stretch divs, colors and padding.
 * ChunkParser.parse first reads three count bytes and sizes the three arrays from them. It then
 * checks the div counts, reads the padding, and fills the arrays in order with readInts. The
 * arrays must be sized before any ints are read.
 */
package app.image.glide

import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NinePatchChunk {
    val padding: Rect = Rect()
    var xDivs: IntArray = IntArray(0)
    var yDivs: IntArray = IntArray(0)
    var colors: IntArray = IntArray(0)

    companion object ChunkParser {
        fun parse(data: ByteArray): NinePatchChunk {
            val chunk = NinePatchChunk()
            // Ints are read in the device's native byte order.
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder())
            // A zero first byte returns a chunk with empty arrays and zero padding, and nothing
            // further is read.
            if (buffer.get() == 0.toByte()) return chunk
            chunk.xDivs = IntArray(buffer.get().toInt())
            chunk.yDivs = IntArray(buffer.get().toInt())
            chunk.colors = IntArray(buffer.get().toInt())
            // Div counts must be even and nonzero. For example, 4 passes, while 0 or 3 throws. The
            // colors count is not checked.
            checkDivCount(chunk.xDivs.size)
            checkDivCount(chunk.yDivs.size)
            // 跳过两个未使用的字段
            buffer.getInt()
            buffer.getInt()
            chunk.padding.left = buffer.getInt()
            chunk.padding.right = buffer.getInt()
            chunk.padding.top = buffer.getInt()
            chunk.padding.bottom = buffer.getInt()
            // 跳过一个未使用的字段
            buffer.getInt()
            readInts(chunk.xDivs, buffer)
            readInts(chunk.yDivs, buffer)
            readInts(chunk.colors, buffer)
            return chunk
        }

        fun readInts(ints: IntArray, buffer: ByteBuffer) {
            for (i in ints.indices) ints[i] = buffer.getInt()
        }

        fun checkDivCount(count: Int) {
            if (count == 0 || (count and 1) != 0) throw RuntimeException("invalid nine-patch: $count")
        }
    }
}
