/* Stand-in for FaceUnity's camera config type, which app.camera.CameraEngine names as a_2. */
package com.faceunity.core.camera;

public class a_2 {
}
