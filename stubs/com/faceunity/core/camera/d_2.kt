/* The camera frame type that app.camera.CameraEngine names as d_2: the first commit's CameraPreviewData. */
package com.faceunity.core.camera

typealias d_2 = CameraPreviewData
