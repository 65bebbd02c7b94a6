/*
 * Receives a Bitmap result through its single onBitmap method.
 */
package app.callback

import android.graphics.Bitmap

interface BitmapCallback {
    fun onBitmap(bitmap: Bitmap)
}
