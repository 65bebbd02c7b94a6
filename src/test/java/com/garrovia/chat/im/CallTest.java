package com.garrovia.chat.im;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.im.view.AudioChatActivity;
import com.garrovia.chat.im.view.P2PMessageActivity;
import com.garrovia.chat.im.view.VideoChatActivity;
import com.garrovia.chat.stub.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice and video calls from the chat, as caller: the room is made on the server, and hanging up ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class CallTest {
    /** The caller's call log on the server, as text. */
    static String callLog(String token) throws Exception {
        return Sessions.call("zego/calllog", new JsonObject(), token).toString();
    }

    /**
     * Payments stay unpaid here, so the caller's diamonds (a top-up a payment service would confirm)
     * are set on the server stand-in's record by the test itself.
     */
    static void topUp(String uid, long diamonds) throws Exception {
        java.lang.reflect.Field running = StubServer.class.getDeclaredField("running");
        running.setAccessible(true);
        java.lang.reflect.Field store = StubServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object st = store.get(running.get(null));
        java.lang.reflect.Field users = st.getClass().getDeclaredField("users");
        users.setAccessible(true);
        Object user = ((java.util.Map<?, ?>) users.get(st)).get(uid);
        java.lang.reflect.Field diamond = user.getClass().getDeclaredField("diamond");
        diamond.setAccessible(true);
        diamond.setLong(user, diamonds);
    }

    /** Logs in a woman, opens the chat with a new man and taps the call button; returns her token and the call screen's intent. */
    static Object[] call(String me, String him, int button, Class<? extends Activity> screen) throws Exception {
        return call(me, 2, him, button, screen);
    }

    /** The same with the caller of the given sex and the other of the other sex. */
    static Object[] call(String me, int mySex, String other, int button, Class<? extends Activity> screen) throws Exception {
        JsonObject peer = ChatTest.register(other, 3 - mySex);
        LoginResponse login = Sessions.logIn(me, mySex);
        topUp(login.getUid(), 1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        P2PMessageActivity chat = ChatTest.open(peer.get("uid").getAsString());
        Looping.tap(chat.findViewById(button));
        return new Object[] {login.getToken(), ChatTest.started(screen)};
    }

    @Test
    public void voiceCallMakesRoomAndHangsUp() throws Exception {
        Object[] call = call("13710000011", "13710000012", R.id.iv_audio_call, AudioChatActivity.class);
        String token = (String) call[0];
        ActivityController<AudioChatActivity> controller = Robolectric.buildActivity(AudioChatActivity.class, (Intent) call[1]).setup().visible();
        AudioChatActivity screen = controller.get();
        Looping.until(() -> {
            try { return callLog(token).contains("呼叫中"); } catch (Exception e) { return false; }
        });

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Looping.tap(screen.findViewById(R.id.tv_answer_hangup));
        Looping.until(() -> {
            try { return callLog(token).contains("已结束"); } catch (Exception e) { return false; }
        });
        // The screen says the call ended and closes two seconds later.
        assertEquals(screen.getString(R.string.end_of_call), ((TextView) screen.findViewById(R.id.tv_calling_status)).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
        // The finished screen is destroyed, which clears the shared call state.
        controller.destroy();
    }

    @Test
    public void videoCallMakesRoomAndHangsUp() throws Exception {
        Object[] call = call("13710000013", "13710000014", R.id.iv_video_call, VideoChatActivity.class);
        String token = (String) call[0];
        ActivityController<VideoChatActivity> controller = Robolectric.buildActivity(VideoChatActivity.class, (Intent) call[1]).setup().visible();
        VideoChatActivity screen = controller.get();
        Looping.until(() -> {
            try { return callLog(token).contains("呼叫中"); } catch (Exception e) { return false; }
        });

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View close = screen.findViewById(R.id.ctvFemaleCallingClose);
        if (!close.isShown()) close = screen.findViewById(R.id.ctvMaleCallingClose);
        Looping.tap(close);
        Looping.until(() -> {
            try { return callLog(token).contains("已结束"); } catch (Exception e) { return false; }
        });
        assertTrue(screen.isFinishing());
        controller.destroy();
    }
}
