/*
 * Tests both sides of one-to-one calls. ring() puts the callee on her home screen. It creates the
 * caller's room through the server and delivers the IM call message, waiting until the answer
 * banner appears. The caller-side cases reuse CallTest.call, which opens the call screen from a
 * chat. Each test builds the call screen from the intent that was started, then polls the server
 * call log with logSays until a status text shows. It then clicks, first priming ClickThrottle and
 * idling a second so the click is not filtered out. Each test ends by destroying its screens so
 * the shared call state is reset for the next test.
 */
package com.garrovia.chat.im;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.util.ClickThrottle;
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.im.service.FloatingAudioWindowService;
import com.garrovia.chat.im.view.AudioChatActivity;
import com.garrovia.chat.im.view.VideoChatActivity;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.InMemoryImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import im.zego.zegoexpress.ZegoExpressEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calls as callee (the IM call message, its banner, answer, refuse, a video call answered), a call nobody answers, the video mic, the floating window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class CallSidesTest {
    /**
     * Returns false instead of throwing when the call log can't be read yet, so it can be used
     * directly as a Looping.until condition.
     */
    static boolean logSays(String token, String tip) {
        try { return CallTest.callLog(token).contains(tip); } catch (Exception e) { return false; }
    }

    /** She is on the home screen, online, with the microphone allowed; he calls her: his room on the server and the IM call message (custom type 3, subtype 1). */
    static String[] ring(String her, String him) throws Exception {
        // A voice call: same as the three-argument form with video set to false.
        return ring(her, him, false);
    }

    /** The same with a video call (room type 2, custom type 6), camera allowed too. */
    static String[] ring(String her, String him, boolean video) throws Exception {
        // The caller is registered with its own token and uid. The callee is logged in by
        // HomeScreens.home below.
        JsonObject caller = ChatTest.register(him, 1);
        // A call screen an earlier test left open is closed as the system closes it (its onDestroy resets the call state).
        com.garrovia.chat.common.manager.vga.AudioManager.INSTANCE.reset();
        com.garrovia.chat.common.manager.vga.VideoManager.INSTANCE.onActivityDestroy();
        // After this call, HomeScreens.user holds the callee's login. It supplies both the room's
        // target uid and the token that is returned.
        HomeScreens.home(her, 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The camera permission is granted only for video, so a voice ring runs with the
        // microphone alone.
        if (video) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        JsonObject room = new JsonObject();
        // The room type is sent as a string, "1" for voice or "2" for video, while the IM
        // message's type below is numeric.
        room.addProperty("type", video ? "2" : "1");
        room.addProperty("targetUid", HomeScreens.user.getUid());
        // The room is created under the caller's token, and its id is read from the response's
        // data object.
        String roomId = Sessions.call("zego/createRoom", room, caller.get("token").getAsString())
                .getAsJsonObject("data").get("roomId").getAsString();
        JsonObject call = new JsonObject();
        call.addProperty("type", video ? 6 : 3);
        call.addProperty("subtype", 1);
        call.addProperty("roomId", roomId);
        // The call JSON is sent as UTF-8 bytes in a custom message from the caller's uid to hers,
        // for example {"type":3,"subtype":1,"roomId":"…"} for a voice call.
        InMemoryImServer.deliver(caller.get("uid").getAsString(), HomeScreens.user.getUid(),
                V2TIMManager.getMessageManager().createCustomMessage(call.toString().getBytes(StandardCharsets.UTF_8)));
        // The ringing banner counts as shown once an answer button can be found in any window.
        Looping.until(() -> ChatTest.inWindows(com.garrovia.chat.common.R.id.ivAnswer) != null);
        // Index 0 holds her token, which is what the tests use with logSays, and index 1 holds the
        // room id.
        return new String[] {HomeScreens.user.getToken(), roomId};
    }

    /**
     * Answering from the banner opens the voice screen and connects the call; the speaker button
     * then changes the engine's microphone state and its own label.
     */
    @Test
    public void answeringTheIncomingVoiceCallBannerConnectsAndTheSpeakerSwitches() throws Exception {
        String[] call = ring("13780000011", "13780000012");
        Looping.tap(ChatTest.inWindows(com.garrovia.chat.common.R.id.ivAnswer));
        Intent screen = ChatTest.started(AudioChatActivity.class);
        // The screen is built from the intent the answer started and made visible, so its views
        // can be clicked.
        ActivityController<AudioChatActivity> c = Robolectric.buildActivity(AudioChatActivity.class, screen).setup().visible();
        Looping.until(() -> logSays(call[0], "已接通"));
        // The speaker button starts on; one tap turns the call's sound off.
        TextView speaker = c.get().findViewById(R.id.tv_loudspeaker);
        assertEquals(c.get().getString(R.string.loud_speak_open), speaker.getText().toString());
        // Priming the click throttle and then idling a second keeps the click that follows from
        // being dropped as a rapid repeat.
        ClickThrottle.INSTANCE.isRapidClickWithin(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        speaker.performClick();
        // The effect is checked through the call engine's microphone-muted flag, not only through
        // the label.
        assertTrue(ZegoExpressEngine.getEngine().isMicrophoneMuted());
        assertEquals(c.get().getString(R.string.loud_speak_close), speaker.getText().toString());
        c.destroy();
    }

    /**
     * A video call answered from the banner reaches the connected status in the callee's log.
     */
    @Test
    public void answeringTheIncomingVideoCallConnects() throws Exception {
        String[] call = ring("13780000026", "13780000027", true);
        Looping.tap(ChatTest.inWindows(com.garrovia.chat.common.R.id.ivAnswer));
        ActivityController<VideoChatActivity> c = Robolectric.buildActivity(VideoChatActivity.class,
                ChatTest.started(VideoChatActivity.class)).setup().visible();
        Looping.until(() -> logSays(call[0], "已接通"));
        c.destroy();
    }

    /**
     * Opening the ringing call from the banner's body and then refusing it records a refusal and
     * closes the screen.
     */
    @Test
    public void refusingTheIncomingVoiceCallEndsIt() throws Exception {
        String[] call = ring("13780000013", "13780000014");
        // A tap on the banner itself (below its buttons) opens the call screen, still ringing.
        View banner = ChatTest.inWindows(com.garrovia.chat.common.R.id.ivAnswer).getRootView();
        ClickThrottle.INSTANCE.isRapidClickWithin(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Both touch events share the down time t. The up event comes 50 ms later at the same
        // spot, so the pair reads as a single tap.
        long t = android.os.SystemClock.uptimeMillis();
        // The tap point is the horizontal centre, 2 px above the bottom edge. For example, a
        // 400×120 banner gets (200, 118).
        float x = banner.getWidth() / 2f, y = banner.getHeight() - 2f;
        banner.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        banner.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActivityController<AudioChatActivity> c = Robolectric.buildActivity(AudioChatActivity.class, ChatTest.started(AudioChatActivity.class)).setup().visible();
        AudioChatActivity screen = c.get();
        Looping.until(() -> logSays(call[0], "呼叫中"));
        // The answer button still showing confirms that the screen opened in its ringing state.
        assertTrue(screen.findViewById(R.id.tv_called_answer).isShown());

        ClickThrottle.INSTANCE.isRapidClickWithin(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.tv_called_handup).performClick();
        Looping.until(() -> logSays(call[0], "已拒绝"));
        // The extra two seconds let the screen's delayed close run before isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
        c.destroy();
    }

    /**
     * A caller's voice call that nobody answers ends with a not-connected status, and then the
     * screen closes.
     */
    @Test
    public void unansweredVoiceCallTimesOut() throws Exception {
        Object[] call = CallTest.call("13780000015", "13780000016", R.id.iv_audio_call, AudioChatActivity.class);
        String token = (String) call[0];
        ActivityController<AudioChatActivity> c = Robolectric.buildActivity(AudioChatActivity.class, (Intent) call[1]).setup().visible();
        AudioChatActivity screen = c.get();
        Looping.until(() -> logSays(token, "呼叫中"));

        // Moving the main looper's clock forward 61 seconds runs any delayed work due within that
        // time, with no real wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Looping.until(() -> logSays(token, "未接通"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
        c.destroy();
    }

    /**
     * On the video screen, the microphone button mutes the engine, changes its label, and unmutes
     * on a second tap.
     */
    @Test
    public void videoMicButtonMutesAndUnmutes() throws Exception {
        Object[] call = CallTest.call("13780000017", "13780000018", R.id.iv_video_call, VideoChatActivity.class);
        String token = (String) call[0];
        ActivityController<VideoChatActivity> c = Robolectric.buildActivity(VideoChatActivity.class, (Intent) call[1]).setup().visible();
        VideoChatActivity screen = c.get();
        Looping.until(() -> logSays(token, "呼叫中"));
        TextView mic = screen.findViewById(R.id.ctv_female_connect_mic);
        // The call starts with her voice on, and the button offers to turn it off.
        assertFalse(ZegoExpressEngine.getEngine().isMicrophoneMuted());
        assertEquals(screen.getString(R.string.microphone_close), mic.getText().toString());

        ClickThrottle.INSTANCE.isRapidClickWithin(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mic.performClick();
        assertTrue(ZegoExpressEngine.getEngine().isMicrophoneMuted());
        assertEquals(screen.getString(R.string.microphone_open), mic.getText().toString());
        // Another idle second is needed before the second click, because it follows the first
        // click closely.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mic.performClick();
        assertFalse(ZegoExpressEngine.getEngine().isMicrophoneMuted());
        c.destroy();
    }

    /**
     * With the caller's sex given as 1, the male camera control is used; two taps turn the camera
     * off and back on.
     */
    @Test
    public void mansVideoCameraButtonTurnsHisCameraOffAndOn() throws Exception {
        Object[] call = CallTest.call("13780000028", 1, "13780000029", R.id.iv_video_call, VideoChatActivity.class);
        ActivityController<VideoChatActivity> c = Robolectric.buildActivity(VideoChatActivity.class, (Intent) call[1]).setup().visible();
        VideoChatActivity screen = c.get();
        Looping.until(() -> logSays((String) call[0], "呼叫中"));
        TextView camera = screen.findViewById(R.id.ctv_male_calling_camera);
        // This control may be shown only after the screen is set up, so the test waits for it
        // before reading its label.
        Looping.until(camera::isShown);
        String on = camera.getText().toString();
        ClickThrottle.INSTANCE.isRapidClickWithin(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.performClick();
        assertEquals(screen.getString(R.string.open_camera), camera.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.performClick();
        assertEquals(on, camera.getText().toString());
        // After two taps the label matches the starting one, and that starting label has to be the
        // close-camera text.
        assertEquals(screen.getString(R.string.close_camera), on);
        c.destroy();
    }

    /**
     * Minimising a voice call finishes its screen and starts the floating window service. Tapping
     * the window then starts the call screen again with the call's info.
     */
    @Test
    public void voiceCallMinimisesToFloatingWindowAndBack() throws Exception {
        Object[] call = CallTest.call("13780000019", "13780000020", R.id.iv_audio_call, AudioChatActivity.class);
        ActivityController<AudioChatActivity> c = Robolectric.buildActivity(AudioChatActivity.class, (Intent) call[1]).setup().visible();
        AudioChatActivity screen = c.get();
        Looping.until(() -> logSays((String) call[0], "呼叫中"));
        // Overlay permission has to be granted before the minimise click.
        ShadowSettings.setCanDrawOverlays(true);

        ClickThrottle.INSTANCE.isRapidClickWithin(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.iv_small).performClick();
        assertTrue(screen.isFinishing());
        // The service intent is taken from the application's record of started services, which is
        // also how its class is checked.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingAudioWindowService.class.getName(), service.getComponent().getClassName());

        // The service is driven by hand from that intent: it is created, then started with flags 0
        // and start id 1.
        ServiceController<FloatingAudioWindowService> floating = Robolectric.buildService(FloatingAudioWindowService.class, service).create().startCommand(0, 1);
        View window = ChatTest.inWindows(R.id.tv_time);
        // The tap goes to the parent of the time view, which is the floating window itself.
        Looping.tap((View) window.getParent());
        Intent back = ChatTest.started(AudioChatActivity.class);
        // The call info carried back must have type 1.
        assertEquals(Integer.valueOf(1), ((com.garrovia.chat.common.net.entity.AudioVideoCallBean) back.getParcelableExtra("INFO_KEY")).getType());
        // The screen comes back to the call, which ends there.
        ActivityController<AudioChatActivity> again = Robolectric.buildActivity(AudioChatActivity.class, back).setup().visible();
        // All three are destroyed, the service and both screens, so no call state is left over for
        // later tests.
        floating.destroy();
        c.destroy();
        again.destroy();
    }
}
