/* Stand-in for Zego Express's publish channel (the constants the app names). */
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN
}
