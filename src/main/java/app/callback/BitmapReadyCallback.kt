/*
 * Hands the current Bitmap to the implementer once it is ready.
 */
package app.callback

import android.graphics.Bitmap

interface BitmapReadyCallback {
    fun onBitmap(currentBitmap: Bitmap)
}
