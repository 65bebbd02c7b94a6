/*
 * A Glide bitmap transformation that shrinks the source by sampling, tints it through a PorterDuff
 * color filter, then blurs it by radius. transform draws the full image scaled down into a pooled
 * bitmap, then blurs it with RSBlur.blur. If that call throws RSRuntimeException, it uses
 * FastBlur.blur instead.
 * The cache key and equality are derived from ID, radius, sampling, color and mode; the hash from
 * ID, radius and sampling.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.renderscript.RSRuntimeException
import androidx.annotation.ColorRes
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.garrovia.chat.common.R
import com.bumptech.glide.load.Key
import jp.wasabeef.glide.transformations.BitmapTransformation
import jp.wasabeef.glide.transformations.internal.FastBlur
import jp.wasabeef.glide.transformations.internal.RSBlur
import java.security.MessageDigest

class ColorFilterBlurTransformation(
        @ColorRes val colorRes: Int = R.color.blur,
        val mode: PorterDuff.Mode = PorterDuff.Mode.MULTIPLY,
        val radius: Int = 23,
        val sampling: Int = 5) : BitmapTransformation() {

    private val VERSION = 1
    private val ID = "jp.wasabeef.glide.transformations.ColorFilterBlurTransformation.$VERSION"

    override fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int) : Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // Integer division truncates, so a 1080x1920 source with sampling 5 gives a 216x384
        // target.
        val scaledWidth = width / sampling
        val scaledHeight = height / sampling

        val bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)

        copyDensity(toTransform, bitmap)

        val canvas = Canvas(bitmap)
        // Drawing the full-size source at the origin under a 1/sampling scale fits it exactly into
        // the smaller bitmap.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        paint.isAntiAlias = true
        // The defaults multiply every pixel by R.color.blur.
        paint.colorFilter = PorterDuffColorFilter(context.getColor(colorRes), mode)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        try {
            return RSBlur.blur(context, bitmap, radius)
        } catch (e: RSRuntimeException) {
            // RenderScript unavailable: fall back to the software blur
            return FastBlur.blur(bitmap, radius, true)
        }
    }

    private fun copyDensity(source: Bitmap, target: Bitmap) {
        target.density = source.density
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // With the defaults this hashes the ID followed by 23 and 5, then the color resource and
        // the mode name.
        messageDigest.update(
                (ID + radius + sampling + colorRes + mode.name).toByteArray(Key.CHARSET)
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is ColorFilterBlurTransformation &&
                other.radius == radius &&
                other.sampling == sampling &&
                other.colorRes == colorRes &&
                other.mode == mode
    }

    override fun hashCode(): Int {
        // With the defaults this is ID.hashCode() plus 23000 plus 50.
        return ID.hashCode() + radius * 1000 + sampling * 10
    }

    override fun toString() : String {
        return "ColorFilterBlurTransformation(radius=$radius, sampling=$sampling)"
    }
}
