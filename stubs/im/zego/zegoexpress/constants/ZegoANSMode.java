/* Stand-in for Zego Express's noise suppression mode (the constants the app names). */
package im.zego.zegoexpress.constants;

public enum ZegoANSMode {
    SOFT
}
