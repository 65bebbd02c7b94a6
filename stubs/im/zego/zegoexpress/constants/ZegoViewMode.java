/* Stand-in for Zego Express's view mode (the constants the app names). */
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FILL
}
