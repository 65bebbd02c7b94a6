/*
 * The listener that app.camera.CameraEngine.openCamera takes for camera events (FaceUnity's camera
 * listener); the app calls none of its members.
 */
package callback

interface ConfigCallback
