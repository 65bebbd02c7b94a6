/*
 * Declares a camera host's controls: camera index, mirroring, preview start and close, switching,
 * photos, recording, frame delivery, render parameters and lifecycle callbacks.
 */
package app.camera

import android.graphics.Bitmap

interface CameraHost {

    fun setCameraIndex(index: Int)
    fun setMirrored(mirrored: Boolean)

    fun startPreview()
    fun closeCamera()

    fun switchCamera()

    fun takePhoto()

    fun setRecording(active: Boolean)

    fun onFrameCaptured(bitmap: Bitmap)

    fun updateRenderParams(first: Int, second: Int, third: Int)

    fun onDestroy()
    fun onPause()
    fun onResume()
}
