/*
 * Robolectric tests that open dialogs over a bare activity, drive them through their views, and
 * check the outcome in toasts, LiveEventBus posts, the clipboard and the user data the server
 * returns through Sessions.call. Each test prepares accounts or server state, shows the dialog,
 * and waits with Looping.until for a view to appear before acting. It then waits for that view to
 * disappear, which shows the dialog was dismissed. The host and withText helpers are also used by
 * the other dialog tests. The release test resets the stub release in a finally block so later
 * tests start without an offered update.
 */
package com.garrovia.chat.common.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.smtt.sdk.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.manager.web.TataInterface;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.net.entity.Remark;
import com.garrovia.chat.login.Accounts;
import com.garrovia.chat.mine.ui.about.view.AboutActivity;
import com.garrovia.chat.login.Toasts;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Dialogs opened over a screen: invite code, remark, the H5 share sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class CommonDialogsTest {
    /**
     * Builds a plain AppCompatActivity and runs it through setup (create, start, resume), so a
     * dialog has a resumed window to attach to; each call returns a new activity.
     */
    static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Searches depth first from root and returns the first TextView whose text equals text
     * exactly, or null; tests use it to find rows that have no usable id by their label. text must
     * not be null, because its equals is called.
     */
    public static View withText(View root, String text) {
        // Buttons and EditTexts are TextViews too, so they can match; comparing toString ignores
        // any styling spans.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                // Returns at the first hit in child order, so when a label repeats, the earliest
                // one in the layout is returned.
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Asks user/info with an empty body, meaning the token's own account, and returns only its
     * data object.
     */
    static JsonObject user(String token) throws Exception {
        return Sessions.call("user/info", new JsonObject(), token).getAsJsonObject("data");
    }

    @Test
    public void inviteCodeBindsOnceAndShowsTheServersRefusals() throws Exception {
        // The inviter is registered separately so that a real invite code exists; the account
        // logged in next is the one that binds it.
        LoginResponse inviter = Accounts.register("13730000031", 2);
        Sessions.logIn("13730000032", 1);
        AppCompatActivity host = host();
        InputInviteCodeDialog.Companion.show(host, null);
        // The dialog's views appear only after the main looper runs, so the test waits for the
        // input before looking it up.
        Looping.until(() -> host.findViewById(R.id.et_input) != null);
        EditText input = host.findViewById(R.id.et_input);
        // 1997: a code nobody holds is shown under the input and the dialog stays.
        input.setText("NOSUCH");
        host.findViewById(R.id.confirmTv).performClick();
        // The refusal arrives after the click's server round trip, so the test waits for the tip
        // to become visible before reading it.
        Looping.until(() -> host.findViewById(R.id.tv_error_tip).getVisibility() == View.VISIBLE);
        assertEquals("邀请码无效", ((TextView) host.findViewById(R.id.tv_error_tip)).getText().toString());
        input.setText(inviter.getInviteCode());
        host.findViewById(R.id.confirmTv).performClick();
        // A successful bind is reported only by a toast, and the input leaving the window shows
        // that the dialog closed.
        Looping.until(() -> "绑定成功".equals(Toasts.latest()));
        Looping.until(() -> host.findViewById(R.id.et_input) == null);
        // 1984: the chance to enter a code has passed; a toast and the dialog closes.
        InputInviteCodeDialog.Companion.show(host, null);
        Looping.until(() -> host.findViewById(R.id.et_input) != null);
        ((EditText) host.findViewById(R.id.et_input)).setText(inviter.getInviteCode());
        host.findViewById(R.id.confirmTv).performClick();
        // The same valid code is now refused, which shows that a code can be bound only once per
        // account.
        Looping.until(() -> "邀请码填写已过期".equals(Toasts.latest()));
        Looping.until(() -> host.findViewById(R.id.et_input) == null);
    }

    @Test
    public void remarkIsKeptAndAnnounced() throws Exception {
        LoginResponse other = Accounts.register("13730000033", 2);
        LoginResponse me = Sessions.logIn("13730000034", 1);
        AppCompatActivity host = host();
        AtomicReference<Remark> announced = new AtomicReference<>();
        // observeForever needs no lifecycle owner and keeps the most recent Remark posted on this
        // key.
        LiveEventBus.get("USER_SET_REMARK", Remark.class).observeForever(announced::set);
        SetRemarkDialog.Companion.show(host, other.getUid(), null);
        Looping.until(() -> host.findViewById(R.id.et_input) != null);
        ((EditText) host.findViewById(R.id.et_input)).setText("老同学");
        Looping.tap(host.findViewById(R.id.confirmTv));
        // The announcement is awaited first, then the dialog's closing, so each effect is checked
        // on its own.
        Looping.until(() -> announced.get() != null);
        assertEquals("老同学", announced.get().getRemark());
        Looping.until(() -> host.findViewById(R.id.et_input) == null);
        // Asks for the other user's info with my token, so the remark read back is the one stored
        // on the server for this pair.
        JsonObject body = new JsonObject();
        body.addProperty("uid", other.getUid());
        assertEquals("老同学", Sessions.call("user/info", body, me.getToken()).getAsJsonObject("data").get("remark").getAsString());
    }

    @Test
    public void shareSheetFromAPageCopiesItsLink() throws Exception {
        AppCompatActivity host = host();
        // Feeds the JSON a page would post to the web bridge; this message makes the share sheet
        // appear, carrying a title, url and separate copy text.
        new TataInterface(new WebView(host)).dealMessage(
                "{\"action\":1,\"imageUrl\":\"\",\"title\":\"活动\",\"subtitle\":\"来看看\",\"url\":\"https://example.invalid/a\",\"copy\":\"快来 https://example.invalid/a\"}");
        String copyLabel = host.getString(R.string.copy_url);
        Looping.until(() -> withText(host.getWindow().getDecorView(), copyLabel) != null);
        // The tap goes to the label's parent, the row that holds the click listener, rather than
        // to the label itself.
        Looping.tap((View) withText(host.getWindow().getDecorView(), copyLabel).getParent());
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        Looping.until(() -> clipboard.getPrimaryClip() != null);
        // The clip holds the copy field, not the bare url, so the sheet copies the prepared text.
        assertEquals("快来 https://example.invalid/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(host.getString(R.string.copied_url), Toasts.latest());
    }

    @Test
    public void fastHeartGreetsThoseLeftPicked() throws Exception {
        LoginResponse picked = Accounts.register("13730000035", 2);
        LoginResponse left = Accounts.register("13730000036", 2);
        LoginResponse me = Sessions.logIn("13730000037", 1);
        AppCompatActivity host = host();
        // The home socket's 1014 event hands its data to the dialog.
        FastHeartDialog.Companion.handleRecommendJson("{\"recommend\":[{\"uid\":\"" + picked.getUid()
                + "\",\"nickname\":\"甲\",\"avatar\":\"\"},{\"uid\":\"" + left.getUid()
                + "\",\"nickname\":\"乙\",\"avatar\":\"\"}]}");
        // Everyone recommended starts picked; a tap leaves 乙 out.
        Looping.until(() -> withText(host.getWindow().getDecorView(), "乙") != null);
        ((View) withText(host.getWindow().getDecorView(), "乙").getParent()).performClick();
        // Confirming greets whoever is still picked; the dialog's closing is awaited so the server
        // has processed the greets before they are read.
        Looping.tap(host.findViewById(R.id.btnConfirm));
        Looping.until(() -> host.findViewById(R.id.btnConfirm) == null);
        // 甲 was left picked and so shows isGreet 1; 乙, tapped out, shows 0.
        assertEquals(1, greeted(me, picked));
        assertEquals(0, greeted(me, left));
    }

    /**
     * Reads the other user's isGreet as seen from me's session; in these tests it is 1 after a
     * greet and 0 otherwise.
     */
    static int greeted(LoginResponse me, LoginResponse other) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("uid", other.getUid());
        return Sessions.call("user/info", body, me.getToken()).getAsJsonObject("data").get("isGreet").getAsInt();
    }

    @Test
    public void manualUpdateCheckWithoutANewerReleaseSaysLatest() throws Exception {
        // No stub release is set here, so a manual check from the about page ends in the
        // latest-version toast.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Looping.tap(about.findViewById(com.garrovia.chat.mine.R.id.checkUpdateTv));
        Looping.until(() -> "当前已是最新版本".equals(Toasts.latest()));
    }

    @Test
    public void anIgnoredReleaseIsNotOfferedAgainUnasked() throws Exception {
        // stub/release sets the release the stub server offers, with version 9.9.9 and a title and
        // info to show.
        JsonObject release = new JsonObject();
        release.addProperty("version", "9.9.9");
        release.addProperty("updateType", 1);
        release.addProperty("title", "新版本");
        release.addProperty("info", "修复问题");
        Sessions.call("stub/release", release, null);
        try {
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            Looping.tap(about.findViewById(com.garrovia.chat.mine.R.id.checkUpdateTv));
            Looping.until(() -> about.findViewById(R.id.btnIgnore) != null);
            // The dialog shows the version followed by 版本.
            assertEquals("9.9.9版本", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
            Looping.tap(about.findViewById(R.id.btnIgnore));
            // Ignoring dismisses the dialog at once, so this is asserted without waiting.
            assertNull(about.findViewById(R.id.btnIgnore));
            // Home's automatic check honours the ignore; asking on the about page still offers it.
            AtomicReference<Boolean> next = new AtomicReference<>();
            // The first callback receives the release and returns Unit; the second sets next when
            // the check has finished, which is the signal the test waits on before asserting no
            // dialog appeared.
            UpdateDialog.Companion.checkUpdate(about, false, bean -> kotlin.Unit.INSTANCE, () -> {
                next.set(true);
                return kotlin.Unit.INSTANCE;
            });
            Looping.until(() -> next.get() != null);
            assertNull(about.findViewById(R.id.btnIgnore));
            Looping.tap(about.findViewById(com.garrovia.chat.mine.R.id.checkUpdateTv));
            Looping.until(() -> about.findViewById(R.id.btnIgnore) != null);
        } finally {
            // Posting an empty release clears the stub; it sits in finally so that it runs even
            // when an assertion above fails.
            Sessions.call("stub/release", new JsonObject(), null);
        }
    }
}
