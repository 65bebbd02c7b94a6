/*
 * Covers the registration page for a new user against the stub server. A fresh phone gets an SMS
 * code and logs in through customer/phonelogin, and the resulting LoginResponse is handed to the
 * page in INFO_KEY. newUser also sets consent, runs the post-agreement startup, and stores the
 * token in LoginManager so the page's requests carry the session. submitAndWaitForHome resets the
 * click guard, clicks submit and waits for HomeActivity. The tests then compare what the server
 * holds with what the page sent.
 */
package com.garrovia.chat.login;

import android.content.Intent;
import android.widget.EditText;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.ChannelInfo;
import com.garrovia.chat.common.StartUp;
import com.garrovia.chat.common.manager.LoginManager;
import com.garrovia.chat.common.util.ClickThrottle;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.login.ui.registerInfo.view.RegisterInfoActivity;
import com.garrovia.chat.stub.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New user registration (/login/info): submit stores the session and opens home; a third-party avatar is uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class RegisterInfoTest {
    /** A phone the server hasn't seen logs in as a new user; the code screen keeps its token and opens this page. */
    private static LoginResponse newUser(String phone) throws Exception {
        // The same body object is reused: it carries the phone for the send, then phone plus code
        // for the login.
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        Sessions.call("sms/send", body, null);
        body.addProperty("code", StubServer.lastSmsCode(phone));
        LoginResponse response = new Gson().fromJson(
                Sessions.call("customer/phonelogin", body, null).getAsJsonObject("data"), LoginResponse.class);
        ChannelInfo.INSTANCE.setAgreeProtocol(true);
        // The post-agreement startup runs before the page is opened. Its callback returns Unit as
        // the Kotlin function type requires, and the 1.5-second idle lets its posted work finish.
        StartUp.INSTANCE.initAfterAgreement(RuntimeEnvironment.getApplication(), () -> kotlin.Unit.INSTANCE);
        Looping.idle(Duration.ofMillis(1500));
        LoginManager.INSTANCE.setLoginToken(response.getToken());
        return response;
    }

    private static RegisterInfoActivity open(LoginResponse response) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterInfoActivity.class)
                .putExtra("INFO_KEY", response);
        return Robolectric.buildActivity(RegisterInfoActivity.class, intent).setup().get();
    }

    private static JsonObject serverUser(LoginResponse response) throws Exception {
        return Sessions.call("user/info", new JsonObject(), response.getToken()).getAsJsonObject("data");
    }

    private static void submitAndWaitForHome(RegisterInfoActivity activity) throws Exception {
        // The page drops a tap within 500 ms of the one before (ClickThrottle).
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // lastClickTime is set to 0 and the clock moved a second forward, so the gap since the
        // last click exceeds 500 ms whatever ran earlier in the process.
        last.setLong(ClickThrottle.INSTANCE, 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.ctvLogin).performClick();
        Looping.until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith(".HomeActivity");
        });
    }

    @Test
    public void submitStoresTheSessionAndOpensHome() throws Exception {
        LoginResponse response = newUser("13730000001");
        assertTrue(response.isNew());
        RegisterInfoActivity activity = open(response);
        EditText nickname = activity.findViewById(R.id.et_nickname);
        // The page fills in a nickname asynchronously. The test waits for it and submits it
        // unchanged, so the server's nickname must equal it.
        Looping.until(() -> nickname.getText().length() > 0);
        String name = nickname.getText().toString();
        submitAndWaitForHome(activity);
        assertTrue(LoginManager.INSTANCE.isLoggedIn());
        assertEquals(name, serverUser(response).get("nickname").getAsString());
    }

    @Test
    public void thirdPartyAvatarIsUploadedAndSubmitted() throws Exception {
        LoginResponse response = newUser("13730000002");
        // The response is given a nickname and an avatar URL on the stub server, as a third-party
        // login would supply.
        response.setNickname("三方用户");
        response.setAvatar(StubServer.baseUrl() + "seed/avatar/wx.png");
        RegisterInfoActivity activity = open(response);
        // Submit once the page holds an avatar to send (the download and its upload run first).
        Field held = RegisterInfoActivity.class.getDeclaredField("uploadedAvatar");
        held.setAccessible(true);
        Looping.until(() -> {
            try {
                // The private field is polled by reflection until it holds a non-empty value.
                return !((String) held.get(activity)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // The download is uploaded to OSS and its address, not the local file, is what is sent.
        submitAndWaitForHome(activity);
        String avatar = serverUser(response).get("avatar").getAsString();
        // The assertion message is the avatar itself, so a failure shows what the server received.
        assertFalse(avatar, avatar.isEmpty() || avatar.contains("thirdLoadImg"));
    }
}
