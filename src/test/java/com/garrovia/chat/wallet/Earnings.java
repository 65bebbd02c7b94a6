package com.garrovia.chat.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.chat.Sessions;
import com.garrovia.chat.stub.server.StubServer;
import com.google.gson.JsonObject;

/** Wallet test helpers: money earned on the stand-in server as the app's users earn it, and views found by text. */
final class Earnings {
    private static int next = 5000;

    private Earnings() {}

    /** Logs a phone's user in on the server and takes today's red packet; their token, or null if already signed today. */
    static String signedIn(String phone) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        Sessions.call("sms/send", body, null);
        body.addProperty("code", StubServer.lastSmsCode(phone));
        String token = Sessions.call("customer/phonelogin", body, null).getAsJsonObject("data").get("token").getAsString();
        return redPacket(token) ? token : null;
    }

    /** Today's sign-in and its red packet of 10 diamonds; false if already signed today. */
    static boolean redPacket(String token) throws Exception {
        if (Sessions.call("v2/checkin/exec", new JsonObject(), token).get("code").getAsInt() != 200) return false;
        JsonObject task = new JsonObject();
        task.addProperty("taskId", 2);
        Sessions.call("task/openRedPacket", task, token);
        return true;
    }

    /** New users each send a rose (their 10 diamonds) to uid, who earns 5 gold a rose. */
    static void roses(String uid, int count) throws Exception {
        for (int sent = 0; sent < count; ) {
            String token = signedIn(String.format("1372000%04d", next++));
            if (token == null) continue;
            JsonObject gift = new JsonObject();
            gift.addProperty("receiverUid", uid);
            gift.addProperty("giftId", 102);
            gift.addProperty("giftCount", 1);
            if (Sessions.call("gift/send", gift, token).get("code").getAsInt() == 200) sent++;
        }
    }

    /** The text of the app's latest toast (AppToast shows its text in a view of its own). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView()).getText().toString();
    }

    /** Waits for the app to start that screen, passing over others it started meanwhile. */
    static android.content.Intent started(Class<?> screen) throws Exception {
        android.content.Intent[] found = new android.content.Intent[1];
        com.garrovia.chat.Looping.until(() -> {
            for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(
                    org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
