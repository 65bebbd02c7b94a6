/* Stand-in for Zego Express's publisher state; value() is the ordinal (the constants the app names). */
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH, PUBLISH_REQUESTING, PUBLISHING;

    public int value() {
        return ordinal();
    }
}
