/*
 * Declares camera control for opening with a RenderRequest, a camera id and an optional
 * ConfigCallback, then sizing the preview, smoothing and zoom. Getters report id, facing,
 * rotation, surface texture and frame data, most of them nullable.
 */
package app.camera

import android.graphics.SurfaceTexture
import com.faceunity.core.enumeration.CameraFacingEnum
import render.RenderRequest
import callback.ConfigCallback

interface CameraEngine {
    fun openCamera(request: RenderRequest, cameraId: Int, listener: ConfigCallback?)
    fun closeCamera()
    fun stopPreview()
    fun setPreviewSize(width: Int, height: Int)
    fun setSmoothing(smoothing: Float)
    fun setZoom(level: Float)
    fun getZoom(): Float
    fun getCameraId(): Int
    fun getFacing(): CameraFacingEnum?
    fun getCameraConfig(): com.faceunity.core.camera.a_2?
    fun getRotation(): Int
    fun getSurfaceTexture(): SurfaceTexture?
    fun setPreviewParams(previewW: Int, previewH: Int, scaleW: Float, scaleH: Float, angle: Int)
    fun getCameraFrame(): com.faceunity.core.camera.d_2?
    fun releaseCamera()
}
