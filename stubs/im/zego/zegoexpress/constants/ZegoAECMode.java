/* Stand-in for Zego Express's echo cancellation mode (the constants the app names). */
package im.zego.zegoexpress.constants;

public enum ZegoAECMode {
    MEDIUM
}
