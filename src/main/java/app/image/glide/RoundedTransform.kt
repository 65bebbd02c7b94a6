/*
 * A Glide bitmap transformation that rounds only the chosen corners (all four until setCorners says
 * otherwise) with a radius in pixels, for GlideUtils.loadRoundedImage.
 */
package app.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * radius is in pixels and applies to each enabled corner. The corner flags start true and are part
 * of the key, so changing them with setCorners also changes equality and the cache key.
 */
class RoundedTransform(context: Context, private val radius: Int) : BitmapTransformation() {
    private var topLeft = true
    private var topRight = true
    private var bottomLeft = true
    private var bottomRight = true

    fun setCorners(topLeft: Boolean, topRight: Boolean, bottomLeft: Boolean, bottomRight: Boolean) {
        this.topLeft = topLeft
        this.topRight = topRight
        this.bottomLeft = bottomLeft
        this.bottomRight = bottomRight
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output has the source's size, not outWidth by outHeight. It comes from Glide's pool,
        // which hands back a bitmap of only transparent pixels, so the area outside the rounded
        // path stays clear.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = radius.toFloat()
        fun corner(on: Boolean) = if (on) r else 0f
        // addRoundRect reads x and y radius pairs clockwise from the top left: top-left,
        // top-right, bottom-right, bottom-left. With radius 12 and setCorners(true, true, false,
        // false), this array is 12,12,12,12,0,0,0,0, which rounds only the top.
        val radii = floatArrayOf(
            corner(topLeft), corner(topLeft), corner(topRight), corner(topRight),
            corner(bottomRight), corner(bottomRight), corner(bottomLeft), corner(bottomLeft)
        )
        val path = Path()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        Canvas(result).drawPath(path, paint)
        return result
    }

    /**
     * The key spells out the radius and all four flags. Radius 8 with every corner on gives
     * RoundedTransform(8,true,true,true,true), and two instances with the same values count as
     * equal for Glide's caches.
     */
    private fun key(): String = "app.image.glide.RoundedTransform($radius,$topLeft,$topRight,$bottomLeft,$bottomRight)"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key().toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean = other is RoundedTransform && other.key() == key()

    override fun hashCode(): Int = key().hashCode()
}
