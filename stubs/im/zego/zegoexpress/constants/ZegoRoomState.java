/* Stand-in for Zego Express's room state (the constants the app names). */
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED, CONNECTING, CONNECTED
}
