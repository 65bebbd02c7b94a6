/* Stand-in for Zego Express's engine destroy completion callback. */
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
