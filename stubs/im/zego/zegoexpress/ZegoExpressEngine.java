/*
 * Stand-in for Zego Express's engine: no media and no network. One engine per process. Room login
 * and logout, publishing and log upload answer at once, on the main thread, through the event
 * handler and callbacks; nothing is captured, played, sent or uploaded.
 */
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import org.json.JSONObject;

public class ZegoExpressEngine {
    /** Non-zero codes are failures: publishing outside a room, and a log upload with no server. */
    private static final int ERROR_NOT_IN_ROOM = 1;
    private static final int ERROR_NO_NETWORK = 2;

    private static ZegoExpressEngine engine;

    private volatile IZegoEventHandler eventHandler;
    private String roomID;
    private String publishingStreamID;

    /**
     * The profile is ignored, so appID and appSign are never checked here, unlike Zego Express,
     * which authenticates with them.
     */
    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler handler) {
        if (engine == null) engine = new ZegoExpressEngine();
        if (handler != null) engine.eventHandler = handler;
        return engine;
    }

    public static synchronized ZegoExpressEngine getEngine() {
        return engine;
    }

    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        synchronized (ZegoExpressEngine.class) {
            if (engine != null) engine.eventHandler = null;
            engine = null;
        }
        if (callback != null) main(callback::onDestroyCompletion);
    }

    /**
     * The config is dropped here, while Zego Express applies its advancedConfig to the engine
     * created after this call.
     */
    public static void setEngineConfig(ZegoEngineConfig config) {
    }

    public void setEventHandler(IZegoEventHandler handler) {
        eventHandler = handler;
    }

    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, null, null);
    }

    /** Always succeeds: CONNECTING, then CONNECTED with code 0, then the login callback. */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        this.roomID = roomID;
        roomState(roomID, ZegoRoomState.CONNECTING);
        roomState(roomID, ZegoRoomState.CONNECTED);
        if (callback != null) main(() -> callback.onRoomLoginResult(0, new JSONObject()));
    }

    public void logoutRoom(String roomID, IZegoRoomLogoutCallback callback) {
        if (roomID != null && roomID.equals(this.roomID)) {
            this.roomID = null;
            publishingStreamID = null;
            roomState(roomID, ZegoRoomState.DISCONNECTED);
        }
        if (callback != null) main(() -> callback.onRoomLogoutResult(0, new JSONObject()));
    }

    /** Succeeds inside a room (state PUBLISHING, code 0); outside one it reports a failure code. */
    public void startPublishingStream(String streamID, ZegoPublishChannel channel) {
        boolean inRoom = roomID != null;
        if (inRoom) publishingStreamID = streamID;
        // Goes straight from the call to PUBLISHING, without the PUBLISH_REQUESTING update that
        // Zego Express sends first.
        publisherState(streamID, inRoom ? ZegoPublisherState.PUBLISHING : ZegoPublisherState.NO_PUBLISH,
                inRoom ? 0 : ERROR_NOT_IN_ROOM);
    }

    public void stopPublishingStream() {
        String streamID = publishingStreamID;
        publishingStreamID = null;
        if (streamID != null) publisherState(streamID, ZegoPublisherState.NO_PUBLISH, 0);
    }

    public void uploadLog(IZegoUploadLogResultCallback callback) {
        if (callback != null) main(() -> callback.onUploadLogResult(ERROR_NO_NETWORK));
    }

    private void roomState(String roomID, ZegoRoomState state) {
        main(() -> {
            IZegoEventHandler h = eventHandler;
            if (h != null) h.onRoomStateUpdate(roomID, state, 0, new JSONObject());
        });
    }

    private void publisherState(String streamID, ZegoPublisherState state, int errorCode) {
        main(() -> {
            IZegoEventHandler h = eventHandler;
            if (h != null) h.onPublisherStateUpdate(streamID, state, errorCode, new JSONObject());
        });
    }

    // No media: the calls below have nothing to capture, play or tune.
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {}
    public void stopPlayingStream(String streamID) {}
    public void startPreview() {}
    public void startPreview(ZegoCanvas canvas) {}
    public void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel) {}
    public void stopPreview() {}
    public void stopPreview(ZegoPublishChannel channel) {}
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config) {}
    public void enableAEC(boolean enable) {}
    public void enableHeadphoneAEC(boolean enable) {}
    public void setAECMode(ZegoAECMode mode) {}
    public void enableAGC(boolean enable) {}
    public void enableANS(boolean enable) {}
    public void enableTransientANS(boolean enable) {}
    public void setANSMode(ZegoANSMode mode) {}
    public void setCaptureVolume(int volume) {}
    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {}
    public void startSoundLevelMonitor(int millisecond) {}
    public void useFrontCamera(boolean enable) {}
    public void enableCamera(boolean enable) {}
    private volatile boolean microphoneMuted;
    public void muteMicrophone(boolean mute) { microphoneMuted = mute; }
    public boolean isMicrophoneMuted() { return microphoneMuted; }
    public void muteSpeaker(boolean mute) {}
    public void setPlayVolume(String streamID, int volume) {}
    public void setDummyCaptureImagePath(String filePath, ZegoPublishChannel channel) {}
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {}
    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {}
    public void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode) {}
    public void setVideoConfig(ZegoVideoConfig config) {}
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {}

    /** Callbacks arrive on the main thread, as the real SDK's do. */
    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
