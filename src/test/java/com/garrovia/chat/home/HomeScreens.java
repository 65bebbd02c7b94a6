package com.garrovia.chat.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.chat.stub.server.StubServer;
import com.google.gson.JsonObject;

import androidx.fragment.app.Fragment;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.home.ui.home.view.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Logs a user in and opens the home screen with the intent the login started. */
public final class HomeScreens {
    public static LoginResponse user;

    private HomeScreens() {}

    /** The intent the program started last whose class name ends with the given name, or null. */
    public static Intent started(String classEnd) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith(classEnd)) return i;
        }
        return null;
    }

    public static HomeActivity home(String phone, int sex) throws Exception {
        user = Sessions.logIn(phone, sex);
        return openHome();
    }

    /** Opens the home screen the last login started. */
    public static HomeActivity openHome() throws Exception {
        Intent[] home = new Intent[1];
        Looping.until(() -> home[0] != null || (home[0] = started(".HomeActivity")) != null);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, home[0]).setup();
        Looping.until(() -> c.get().getSupportFragmentManager().getFragments().size() > 0);
        return c.get();
    }

    /** Registers another user on the server (not logged in to the app); returns its uid and token. */
    public static JsonObject other(String phone, int sex) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        Sessions.call("sms/send", body, null);
        body.addProperty("code", StubServer.lastSmsCode(phone));
        String token = Sessions.call("customer/phonelogin", body, null).getAsJsonObject("data").get("token").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("nickname", "对方" + phone.substring(7));
        info.addProperty("sex", sex);
        info.addProperty("birthday", "1996-03-01");
        Sessions.call("user/editForNewUser", info, token);
        Sessions.call("sms/send", body, null);
        body.addProperty("code", StubServer.lastSmsCode(phone));
        return Sessions.call("customer/phonelogin", body, null).getAsJsonObject("data");
    }

    /** A shown view under root whose text contains the given text, or null. */
    public static View byText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View v = byText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A view with the id in the newest window (activities, dialogs, popup windows) that holds one. */
    public static View inWindows(int id) throws Exception {
        java.util.List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        return new java.util.ArrayList<>((java.util.List<View>) views.get(global));
    }

    /** The app's own answer from the server as the user with this token sees it. */
    public static JsonObject api(String path, String token, Object... kv) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) body.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return Sessions.call(path, body, token);
    }

    /** The home tab's fragment with the given item id (0 recommend, 2 entertainment, 3 messages, 4 mine). */
    public static Fragment tab(HomeActivity home, int id) {
        return home.getSupportFragmentManager().findFragmentByTag("f" + id);
    }
}
