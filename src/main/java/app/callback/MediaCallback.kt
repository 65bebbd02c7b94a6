/*
 * Reports a media Uri, which may be null, along with progress and errors.
 */
package app.callback

import android.net.Uri

interface MediaCallback {
    fun onUriLoaded(uri: Uri?)
    fun onProgress(progress: Long)
    fun onError(message: String)
}
