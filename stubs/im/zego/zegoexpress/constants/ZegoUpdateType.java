/* Stand-in for Zego Express's stream update type; value() is the ordinal, ADD is 0 (the constants the app names). */
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD, DELETE;

    public int value() {
        return ordinal();
    }
}
