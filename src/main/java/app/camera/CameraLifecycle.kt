/*
 * Declares lifecycle callbacks plus orientation and preview-mirroring setters for a camera
 * component.
 */
package app.camera

interface CameraLifecycle {
    fun onResume()
    fun onPause()
    fun onDestroy()

    fun setOrientation(orientation: Int)
    fun setPreviewMirrored(mirrored: Boolean)
}
