/*
 * Drives the login cover screen under Robolectric and checks the consent dialog, the protocol
 * checkbox that gates phone login, the last-login tip, and the WeChat and Honor buttons. Most
 * tests go through open, which sets the consent flag, grants the phone-state permission, builds
 * the activity and idles the main looper so posted startup work can settle. nextStarted pops one
 * queued launch intent, so calling it before an action clears a stale launch and a later null
 * check sees only what that action started. The Honor test clears a process-wide config field by
 * reflection, both before and after it runs, so neither it nor later tests reuse a cached config.
 */
package com.garrovia.chat.login;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.garrovia.chat.Looping;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.ChannelInfo;
import com.garrovia.chat.common.manager.CommonConfigManager;
import com.garrovia.chat.common.page.SplashActivity;
import com.garrovia.chat.common.util.SharedPrefsUtil;
import com.garrovia.chat.feed.Ui;
import com.garrovia.chat.login.ui.cover.LoginCoverActivity;
import com.garrovia.chat.login.ui.phone.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login cover: first-launch consent, the protocol checkbox, the last-login tip and the third-party buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class LoginCoverTest {
    /**
     * The consent flag is set before the activity is built so the cover can decide on creation
     * whether to raise the consent dialog. The 300 ms idle runs posted work before the caller
     * inspects views.
     */
    private LoginCoverActivity open(boolean agreed) throws Exception {
        ChannelInfo.INSTANCE.setAgreeProtocol(agreed);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginCoverActivity activity = Robolectric.buildActivity(LoginCoverActivity.class).setup().get();
        Looping.idle(java.time.Duration.ofMillis(300));
        return activity;
    }

    /**
     * Removes and returns the oldest queued launch intent, or null when none is queued. Calling it
     * and ignoring the result clears one stale launch.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void decliningConsentClosesTheApp() throws Exception {
        LoginCoverActivity activity = open(false);
        // The consent dialog appears asynchronously, so the test waits for its confirm button
        // before tapping cancel.
        Looping.until(() -> activity.findViewById(R.id.confirmBtn) != null);
        Looping.tap(activity.findViewById(R.id.cancelTv));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeingToConsentStaysOnTheCover() throws Exception {
        LoginCoverActivity activity = open(false);
        Looping.until(() -> activity.findViewById(R.id.confirmBtn) != null);
        Looping.tap(activity.findViewById(R.id.confirmBtn));
        // A confirmed dialog is dismissed, so its button leaves the activity's view tree while the
        // cover itself stays up.
        assertNull(activity.findViewById(R.id.confirmBtn));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newUserConsentsAndThePhoneLoginStaysOpen() throws Exception {
        ChannelInfo.INSTANCE.setAgreeProtocol(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The splash runs first with consent still off, as on a first launch.
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginCoverActivity cover = Robolectric.buildActivity(LoginCoverActivity.class, Ui.opened(LoginCoverActivity.class)).setup().get();
        Looping.until(() -> cover.findViewById(R.id.confirmBtn) != null);
        // Tapping the first confirmTv-less button, confirmBtn, accepts consent. The phone icon is
        // then tapped with the checkbox still unticked, which raises the protocol prompt whose
        // confirm is confirmTv.
        Looping.tap(cover.findViewById(R.id.confirmBtn));
        Looping.tap(cover.findViewById(R.id.phoneIv));
        Looping.until(() -> cover.findViewById(R.id.confirmTv) != null);
        Looping.tap(cover.findViewById(R.id.confirmTv));
        // Robolectric does not start launched activities by itself, so the phone login screen is
        // built here explicitly.
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, Ui.opened(PhoneLoginActivity.class)).setup().get();
        // Consent starts the SDKs, whose profile refresh goes out with no session yet.
        Looping.idle(java.time.Duration.ofSeconds(2));
        // The screen must still be open after the two-second idle, so the refresh sent without a
        // session does not close it.
        assertFalse(phone.isFinishing());
    }

    @Test
    public void lastPhoneLoginShowsThePhoneTip() throws Exception {
        // PhoneLoginActivity stores 3 after a phone login; ThirdLoginViewModel stores 1 for WeChat.
        SharedPrefsUtil.INSTANCE.putInt("LOGIN_MODE_KEY", 3);
        // The mode is stored before the screen is built so the tips set up on creation reflect it:
        // 3 shows the phone tip and hides the WeChat one.
        LoginCoverActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginPhoneTipsTv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loginWechatTipsTv).getVisibility());
    }

    @Test
    public void cancellingTheProtocolPromptStopsAndConfirmingGoesOn() throws Exception {
        LoginCoverActivity activity = open(true);
        CheckBox agree = activity.findViewById(R.id.agreeProtocolCb);
        // The checkbox starts unticked even when consent was given, so the phone button first
        // raises the protocol prompt.
        assertFalse(agree.isChecked());
        // Drops a launch queued during setup, so the null check after cancelling sees only what
        // the cancel caused.
        nextStarted();
        Looping.tap(activity.findViewById(R.id.phoneIv));
        Looping.until(() -> activity.findViewById(R.id.confirmTv) != null);
        Looping.tap(activity.findViewById(R.id.cancelTv));
        // Half a second of idle gives any delayed launch time to be queued before the test checks
        // that nothing started.
        Looping.idle(java.time.Duration.ofMillis(500));
        assertFalse(agree.isChecked());
        assertNull(nextStarted());

        Looping.tap(activity.findViewById(R.id.phoneIv));
        Looping.until(() -> activity.findViewById(R.id.confirmTv) != null);
        // Confirming the prompt ticks the checkbox itself and then goes on to the phone login.
        Looping.tap(activity.findViewById(R.id.confirmTv));
        assertTrue(agree.isChecked());
        // The launch is posted, so the test waits until it is queued before popping it.
        Looping.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertTrue(next.getComponent().getClassName().endsWith(".PhoneLoginActivity"));
        // The phone login launch carries the boolean extra INFO_KEY set to true.
        assertTrue(next.getBooleanExtra("INFO_KEY", false));
    }

    @Test
    public void wechatWithoutTheAppAsksToInstallIt() throws Exception {
        LoginCoverActivity activity = open(true);
        ((CheckBox) activity.findViewById(R.id.agreeProtocolCb)).setChecked(true);
        Looping.tap(activity.findViewById(R.id.loginWechatTv));
        // latest() is null until a TextView toast appears, so comparing from the literal side
        // keeps the poll from failing early. The wait ends only on the install prompt.
        Looping.until(() -> "请先安装微信".equals(Toasts.latest()));
    }

    @Test
    public void honorLoginOnAnHonorPhoneIsRefusedByTheStoreAndStaysHere() throws Exception {
        // The brand is set to HONOR so the cover treats the device as an Honor phone.
        ShadowBuild.setBrand("HONOR");
        // The app config is kept per process; this phone's process hasn't fetched it yet.
        java.lang.reflect.Field config = CommonConfigManager.class.getDeclaredField("appConfig");
        config.setAccessible(true);
        config.set(null, null);
        try {
            honorLogin();
        } finally {
            config.set(null, null);
        }
    }

    private void honorLogin() throws Exception {
        LoginCoverActivity activity = open(true);
        // The server's config offers Honor login to Honor phones.
        Looping.until(() -> activity.findViewById(R.id.loginHonorTv).getVisibility() == View.VISIBLE);
        ((CheckBox) activity.findViewById(R.id.agreeProtocolCb)).setChecked(true);
        // Drops any launch queued during setup before the Honor tap.
        nextStarted();
        Looping.tap(activity.findViewById(R.id.loginHonorTv));
        // One second for the refusal to come back before checking that nothing was launched.
        Looping.idle(java.time.Duration.ofSeconds(1));
        // The Honor SDK stand-in refuses; the app only logs it: no registration or home opens.
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
    }
}
