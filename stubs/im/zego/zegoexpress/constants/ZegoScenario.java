/* Stand-in for Zego Express's scenario (the constants the app names). */
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL
}
