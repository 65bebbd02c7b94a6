/* Stand-in for Zego Express's video buffer type (the constants the app names). */
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType {
    GL_TEXTURE_2D
}
