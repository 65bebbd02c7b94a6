/*
 * The renderer listener that app.camera.RendererLifecycle.setListener takes (FaceUnity's GL renderer
 * listener); the app calls none of its members.
 */
package callback

interface TextureListener
