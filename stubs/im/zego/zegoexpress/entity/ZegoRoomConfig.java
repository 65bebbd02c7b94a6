/* Stand-in for Zego Express's room config (the app passes null). */
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
}
