/* Stand-in for Zego Express's log upload result callback. */
package im.zego.zegoexpress.callback;

public interface IZegoUploadLogResultCallback {
    void onUploadLogResult(int errorCode);
}
