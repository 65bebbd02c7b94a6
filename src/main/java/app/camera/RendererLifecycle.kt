/*
 * Declares renderer lifecycle callbacks plus setters for a nullable texture listener, rotation and
 * stereo mode.
 */
package app.camera

import callback.TextureListener

interface RendererLifecycle {
    fun setListener(listener: TextureListener?)
    fun setRotation(rotation: Int)
    fun setStereo(enabled: Boolean)
    fun onResume()
    fun onPause()
    fun onDestroy()
}
