/*
 * The camera settings that app.camera.CameraEngine.openCamera takes (FaceUnity's camera config);
 * the app reads none of its members.
 */
package render

class RenderRequest
