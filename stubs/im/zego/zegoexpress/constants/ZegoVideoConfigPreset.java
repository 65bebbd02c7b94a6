/* Stand-in for Zego Express's video config preset (the constants the app names). */
package im.zego.zegoexpress.constants;

public enum ZegoVideoConfigPreset {
    PRESET_720P
}
