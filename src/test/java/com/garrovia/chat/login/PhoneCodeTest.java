/*
 * Exercises the six-cell code screen for three SITE_KEY values, phone verification, and the phone
 * login screen's number checks, all against the stub server. The helpers request an SMS through
 * Sessions.call and read the issued code back from StubServer. They also build the code screen
 * with the phone, site and a 60-second countdown in its intent, type a code into the cells, and
 * peek the next launch without removing it. A test usually logs a user in first so calls carry a
 * session. It then types the code and polls with Looping.until for the event, toast or launch that
 * shows the outcome.
 */
package com.garrovia.chat.login;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.content.Intent;
import android.widget.EditText;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.login.ui.code.PhoneCodeActivity;
import com.garrovia.chat.login.ui.phone.PhoneLoginActivity;
import com.garrovia.chat.login.ui.verify.PhoneVerifyActivity;
import com.garrovia.chat.stub.server.StubServer;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The code screen (/login/phoneCode) for its sites, phone verify, and the phone login screen's own checks and fallbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class PhoneCodeTest {
    /**
     * Cell ids in typing order. Both type and the delete test depend on this order.
     */
    private static final int[] CELLS = {R.id.code1Edit, R.id.code2Edit, R.id.code3Edit, R.id.code4Edit,
            R.id.code5Edit, R.id.code6Edit};

    /**
     * Sends sms/send with no token and returns the code the stub server recorded for that phone.
     */
    private static String sendCode(String phone) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        Sessions.call("sms/send", body, null);
        return StubServer.lastSmsCode(phone);
    }

    /**
     * SITE_KEY chooses what a correct code does. Here 1 logs in, 3 binds the phone, and 8 leads to
     * setting a password.
     */
    private static PhoneCodeActivity open(String phone, int site) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneCodeActivity.class)
                .putExtra("INFO_KEY", phone).putExtra("SITE_KEY", site).putExtra("COUNT_DOWN_KEY", 60);
        return Robolectric.buildActivity(PhoneCodeActivity.class, intent).setup().get();
    }

    /** Typing fills the cells one by one; the last one hands the code on. */
    private static void type(Activity activity, String code) {
        // The code needs at least six characters, or substring throws. Each cell receives exactly
        // one character.
        for (int i = 0; i < 6; i++) {
            ((EditText) activity.findViewById(CELLS[i])).setText(code.substring(i, i + 1));
        }
    }

    /**
     * Peeks without removing, so repeated polling never consumes the intent. It returns false when
     * nothing was started.
     */
    private static boolean started(String suffix) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().endsWith(suffix);
    }

    /**
     * Returns the data object of user/info for the given token, which is the server's current
     * profile.
     */
    private static JsonObject me(String token) throws Exception {
        return Sessions.call("user/info", new JsonObject(), token).getAsJsonObject("data");
    }

    @Test
    public void bindPhonePostsSuccessAndKeepsTheNumber() throws Exception {
        LoginResponse user = Sessions.logIn("13730000011", 1);
        String phone = "13730000012";
        String code = sendCode(phone);
        AtomicBoolean bound = new AtomicBoolean();
        PhoneCodeActivity activity = open(phone, 3);
        // The observer is registered before typing so the success post made after the last digit
        // is not missed.
        LiveEventBus.get("BIND_PHONE_SUCCESS", Boolean.class).observeForever(b -> bound.set(b));
        type(activity, code);
        // Once the event arrives, the screen has finished and the server holds the new number for
        // the logged-in user.
        Looping.until(bound::get);
        assertTrue(activity.isFinishing());
        assertEquals(phone, me(user.getToken()).get("phone").getAsString());
    }

    @Test
    public void verifyForPasswordOpensSetPassword() throws Exception {
        LoginResponse user = Sessions.logIn("13730000013", 1);
        String code = sendCode("13730000013");
        PhoneCodeActivity activity = open("13730000013", 8);
        type(activity, code);
        // With site 8 a correct code opens PasswordSetActivity and closes the code screen.
        Looping.until(() -> started(".PasswordSetActivity"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void existingUserLoggingInWithACodeGoesHome() throws Exception {
        String phone = "13730000014";
        // Logging in first makes the phone known to the server, so the later code login is for an
        // existing user.
        Sessions.logIn(phone, 2);
        // The same user comes back later from the code screen's login site.
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        // For the login site the code comes from sms/sendByLogin rather than sms/send.
        Sessions.call("sms/sendByLogin", body, null);
        PhoneCodeActivity activity = open(phone, 1);
        // Clears the launches queued so far, so started can only match a launch caused by the
        // typed code.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        type(activity, StubServer.lastSmsCode(phone));
        Looping.until(() -> started(".HomeActivity"));
    }

    @Test
    public void deleteAfterARefusedCodeClearsOnlyTheLastDigit() throws Exception {
        PhoneCodeActivity activity = open("13730000018", 1);
        // No code was sent for this number, so the typed code is refused with the wrong-code
        // toast.
        type(activity, "123456");
        Looping.until(() -> "验证码错误".equals(Toasts.latest()));
        // The keyboard's delete goes to the focused cell, the last one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        StringBuilder left = new StringBuilder();
        // Joins the cells in order. "12345" means only the sixth cell lost its digit, as in
        // "123456" with its last digit removed.
        for (int cell : CELLS) left.append(((EditText) activity.findViewById(cell)).getText());
        assertEquals("12345", left.toString());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        String phone = "13730000015";
        ((EditText) activity.findViewById(R.id.phoneEdit)).setText(phone);
        Looping.tap(activity.findViewById(R.id.codeTv));
        // The code's answer comes first, as it does for a user, so its toast can't follow the refusal's.
        Looping.until(() -> "验证码已发送".equals(Toasts.latest()));
        // Picks a six-digit code that cannot match the issued one: "000000", or "111111" when the
        // issued code is itself "000000".
        String wrong = StubServer.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.codeEdit)).setText(wrong);
        Looping.until(() -> "验证码错误".equals(Toasts.latest()));
    }

    @Test
    public void bindPhoneVerifySendsACodeAndOpensTheCodeScreen() throws Exception {
        Sessions.logIn("13730000016", 1);
        String phone = "13730000017";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneVerifyActivity.class).putExtra("SITE_KEY", 3);
        PhoneVerifyActivity activity = Robolectric.buildActivity(PhoneVerifyActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.phoneEdit)).setText(phone.substring(0, 10));
        assertFalse(activity.findViewById(R.id.loginButton).isEnabled());
        ((EditText) activity.findViewById(R.id.phoneEdit)).setText(phone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The clock moves a second forward first, so the click does not come close in time to any
        // earlier one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.loginButton).performClick();
        Looping.until(() -> started(".PhoneCodeActivity"));
        // Pops the intent that started only peeked at, to read its extras.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(phone, next.getStringExtra("INFO_KEY"));
        assertEquals(3, next.getIntExtra("SITE_KEY", 0));
        // The stub server holds a code for the number, so the button also sent the SMS.
        assertTrue(StubServer.lastSmsCode(phone) != null);
    }

    @Test
    public void emptyNumberIsRefusedBeforeAnyRequest() throws Exception {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // The screen fills in the number of the last phone login, if any.
        ((EditText) activity.findViewById(R.id.phoneEdit)).setText("");
        Looping.tap(activity.findViewById(R.id.codeTv));
        // The empty-number toast appears without any request being made.
        Looping.until(() -> "请输入手机号".equals(Toasts.latest()));
    }

    @Test
    public void shortNumberShowsTheServersRefusal() throws Exception {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneEdit)).setText("1357");
        Looping.tap(activity.findViewById(R.id.codeTv));
        // A four-digit number passes the local empty check, and the server's refusal message
        // becomes the toast.
        Looping.until(() -> "请输入正确的手机号".equals(Toasts.latest()));
    }

    @Test
    public void refusedOneTapLoginFallsBackToTypingTheNumber() throws Exception {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // The one-tap attempt starts 300 ms after the screen; its stand-in refuses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The keyboard comes up on the number, or on the code when a number was kept from the last login.
        Looping.until(() -> activity.findViewById(R.id.phoneEdit).hasFocus() || activity.findViewById(R.id.codeEdit).hasFocus());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A visible soft keyboard confirms that the screen fell back to manual entry.
        Looping.until(() -> shadowOf(imm).isSoftInputVisible());
    }
}
