package com.garrovia.chat.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.stub.server.StubServer;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Finds shown views by their text in a window (popups of the XPopup stand-in sit in the activity's content). */
public final class Ui {
    private Ui() {}

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The shown TextView whose text is exactly text, or null. */
    public static TextView text(View root, String text) {
        for (TextView v : textViews(root)) if (v.isShown() && text.contentEquals(v.getText())) return v;
        return null;
    }

    /** The shown TextView whose text contains part, or null. */
    public static TextView containing(View root, String part) {
        for (TextView v : textViews(root)) if (v.isShown() && v.getText().toString().contains(part)) return v;
        return null;
    }

    /**
     * Clicks the view as a finger would: a view with a touch handler (setNonDoubleClickListener's
     * gesture detector) or a click listener gets a tap, else the nearest parent that takes clicks.
     */
    public static void click(View view) {
        // Debounced listeners drop a click within 500 ms of the clock's start, as no finger is that quick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || hasTouchListener(v)) {
                Looping.tap(v);
                return;
            }
        }
        throw new AssertionError("nothing takes a click on " + view);
    }

    private static boolean hasTouchListener(View v) {
        try {
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(v);
            if (listeners == null) return false;
            Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return touch.get(listeners) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The list row that shows part, or null. */
    public static View row(RecyclerView list, String part) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (containing(list.getChildAt(i), part) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** Scrolls the list to its last row and tells whether a row there shows part. */
    public static boolean shownAtEnd(RecyclerView list, String part) {
        if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return row(list, part) != null;
    }

    /** The activity the program started last, as its route built it (the ones before it are let go). */
    public static Intent started() {
        Intent last = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = next;
        return last;
    }

    /** Waits for the program to start cls (routes pass ARouter's interceptors off the main thread), whatever else it started. */
    public static Intent opened(Class<?> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        Looping.until(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Registers another user on the server only (uid and token), to act through Sessions.call:
     * logging the app in as a second user would sign the first one's IM session out.
     */
    public static JsonObject otherUser(String phone, int sex) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        Sessions.call("sms/send", body, null);
        body.addProperty("code", StubServer.lastSmsCode(phone));
        JsonObject user = Sessions.call("customer/phonelogin", body, null).getAsJsonObject("data");
        JsonObject info = new JsonObject();
        info.addProperty("nickname", "测试" + phone.substring(7));
        info.addProperty("sex", sex);
        info.addProperty("birthday", "1995-06-01");
        Sessions.call("user/editForNewUser", info, user.get("token").getAsString());
        return user;
    }

    public static List<TextView> textViews(View root) {
        List<TextView> all = new ArrayList<>();
        collect(root, all);
        return all;
    }

    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
