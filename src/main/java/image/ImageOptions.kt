/* Glide request options for ImageLoader: create() starts an empty set to add a transform to. */
package image

import com.bumptech.glide.request.RequestOptions

object ImageOptions {
    fun create(): RequestOptions = RequestOptions()
}
