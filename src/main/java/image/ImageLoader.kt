/*
 * Loads a picture (address, file or resource) into an ImageView through Glide: as it is, with
 * given request options, or without any transformation.
 */
package image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object ImageLoader {

    val instance: ImageLoader get() = this

    fun load(view: ImageView?, model: Any?) {
        view ?: return
        Glide.with(view).load(model).into(view)
    }

    fun loadIntoWithOptions(view: ImageView?, model: Any?, options: RequestOptions?) {
        view ?: return
        val request = Glide.with(view).load(model)
        (if (options != null) request.apply(options) else request).into(view)
    }

    fun loadDrawableNoTransform(view: ImageView?, model: Any?) {
        view ?: return
        Glide.with(view).load(model).dontTransform().into(view)
    }
}
