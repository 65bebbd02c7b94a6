/* Stand-in for Zego Express's capture pipeline scale mode (the constants the app names). */
package im.zego.zegoexpress.constants;

public enum ZegoCapturePipelineScaleMode {
    POST
}
