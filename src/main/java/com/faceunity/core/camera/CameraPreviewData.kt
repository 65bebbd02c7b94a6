/*
 * Holds one camera frame's raw bytes with its facing, orientation and size; toString prints the
 * buffer's contents element by element rather than the array reference.
 */
package com.faceunity.core.camera

import com.faceunity.core.enumeration.CameraFacingEnum

/**
 * 相机传递的图像数据数据类
 */
data class CameraPreviewData(val buffer: ByteArray, val cameraFacing: CameraFacingEnum, val cameraOrientation: Int, val width: Int, val height: Int) {
    override fun toString(): String =
        "FUCameraPreviewData(buffer=${buffer.contentToString()}, cameraFacing=$cameraFacing, cameraOrientation=$cameraOrientation, width=$width, height=$height)"
}
