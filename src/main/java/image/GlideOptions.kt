/*
 * The app's image options holder: a placeholder, an error image, a size override and a bitmap
 * transformation, which GlideUtils.buildRequestOptions turns into Glide RequestOptions. -1 marks
 * an unset resource id or size. Each factory returns a new holder, so a chained setting never
 * reaches another load.
 */
package image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Transformation

class GlideOptions {
    var placeholderDrawable: Drawable? = null
    var placeholderRes: Int = -1
    var errorDrawable: Drawable? = null
    var errorRes: Int = -1
    var overrideWidth: Int = -1
    var overrideHeight: Int = -1
    var transformation: Transformation<Bitmap>? = null

    fun placeholder(res: Int): GlideOptions = apply { placeholderRes = res }

    fun transform(t: Transformation<Bitmap>): GlideOptions = apply { transformation = t }

    fun n(t: Transformation<Bitmap>): GlideOptions = transform(t)

    companion object {
        @JvmStatic
        fun create(): GlideOptions = GlideOptions()

        @JvmStatic
        fun getInstance(): GlideOptions = GlideOptions()

        @JvmStatic
        fun defaultOptions(): GlideOptions = GlideOptions()
    }
}
