/*
 * Robolectric tests for the settings screen built by open. rowsOpenTheirScreens walks a table of
 * row ids and target activities; other tests cover clearing the cache, setting a password via an
 * SMS code and logging out. Each navigation is bracketed by Ui.started() before the click and
 * Ui.opened for the expected class after it. Where the next screen matters, the intent returned by
 * Ui.opened is used to build that screen.
 */
package com.garrovia.chat.mine;

import android.view.View;
import android.widget.EditText;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.manager.LoginManager;
import com.garrovia.chat.feed.Ui;
import com.garrovia.chat.login.ui.code.PhoneCodeActivity;
import com.garrovia.chat.login.ui.cover.LoginCoverActivity;
import com.garrovia.chat.mine.ui.about.view.AboutActivity;
import com.garrovia.chat.mine.ui.avatarcertificate.view.AuthorizationAgreeActivity;
import com.garrovia.chat.mine.ui.bind.view.BindAccountActivity;
import com.garrovia.chat.mine.ui.black.view.BlackActivity;
import com.garrovia.chat.mine.ui.certification.view.CertifiCenterActivity;
import com.garrovia.chat.mine.ui.password.view.PasswordSetActivity;
import com.garrovia.chat.mine.ui.permissionset.view.MsgPermissionSetActivity;
import com.garrovia.chat.mine.ui.permissionset.view.PermissionSetActivity;
import com.garrovia.chat.mine.ui.permissionset.view.PrivateSetActivity;
import com.garrovia.chat.mine.ui.setting.view.SettingActivity;
import com.garrovia.chat.mine.ui.teenager.view.TeenagerModeActivity;
import com.garrovia.chat.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;

/** The settings screen (/mine/setting): each row opens its screen; log out returns to the login cover. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class SettingsTest {

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        Sessions.logIn("13750000101", 1);
        SettingActivity settings = open();
        // Each row pairs a settings view id with the activity its click must start. Adding a row
        // here extends the check.
        Object[][] rows = {
                {R.id.item_certifi_center, CertifiCenterActivity.class},
                {R.id.item_bind_account, BindAccountActivity.class},
                {R.id.item_blacklist, BlackActivity.class},
                {R.id.item_teen_mode, TeenagerModeActivity.class},
                {R.id.item_about_tata, AboutActivity.class},
                {R.id.item_avatar_certification, AuthorizationAgreeActivity.class},
                {R.id.item_permission_setting, MsgPermissionSetActivity.class},
                {R.id.item_price_setting, PermissionSetActivity.class},
                {R.id.itemPrivate, PrivateSetActivity.class},
        };
        for (Object[] row : rows) {
            Ui.started();
            // The id comes out of the Object table boxed, so it is cast back to Integer before the
            // lookup.
            Ui.click(settings.findViewById((Integer) row[0]));
            Ui.opened((Class<?>) row[1]);
        }
    }

    @Test
    public void clearCacheAsksThenClears() throws Exception {
        Sessions.logIn("13750000103", 2);
        SettingActivity settings = open();
        Ui.click(settings.findViewById(R.id.item_clean_cache));
        View root = Ui.root(settings);
        // Clearing the cache asks first. The test waits for the confirm button to show, then for
        // the success toast.
        Looping.until(() -> root.findViewById(R.id.confirmTv) != null && root.findViewById(R.id.confirmTv).isShown());
        Ui.click(root.findViewById(R.id.confirmTv));
        Looping.until(() -> "缓存清除成功".equals(CertificationTest.lastToast()));
    }

    @Test
    public void passwordIsSetWithTheSmsCode() throws Exception {
        String phone = "13750000104";
        Sessions.logIn(phone, 1);
        SettingActivity settings = open();
        Ui.started();
        Ui.click(settings.findViewById(R.id.item_set_pwd));
        // Setting a password goes through the SMS code screen first, built here from the intent
        // the click started.
        PhoneCodeActivity code = Robolectric.buildActivity(PhoneCodeActivity.class, Ui.opened(PhoneCodeActivity.class)).setup().get();
        String sms = StubServer.lastSmsCode(phone);
        int[] cells = {R.id.code1Edit, R.id.code2Edit, R.id.code3Edit, R.id.code4Edit, R.id.code5Edit, R.id.code6Edit};
        // Filling the six cells with the code last sent to this phone moves the flow on to
        // PasswordSetActivity.
        for (int i = 0; i < 6; i++) ((EditText) code.findViewById(cells[i])).setText(sms.substring(i, i + 1));
        PasswordSetActivity set = Robolectric.buildActivity(PasswordSetActivity.class, Ui.opened(PasswordSetActivity.class)).setup().get();
        ((EditText) set.findViewById(R.id.passwordEdit)).setText("abc12345");
        ((EditText) set.findViewById(R.id.passwordConfirmEdit)).setText("abc12345");
        // Matching eight-character entries are saved, and the screen finishing marks success.
        Ui.click(set.findViewById(R.id.confirmButton));
        Looping.until(set::isFinishing);
    }

    @Test
    public void logOutReturnsToLoginCover() throws Exception {
        Sessions.logIn("13750000102", 2);
        SettingActivity settings = open();
        Ui.started();
        Ui.click(settings.findViewById(R.id.tv_logout));
        View root = Ui.root(settings);
        Looping.until(() -> root.findViewById(R.id.confirmTv) != null && root.findViewById(R.id.confirmTv).isShown());
        Ui.click(root.findViewById(R.id.confirmTv));
        // After confirming, the login cover must be started and LoginManager must report no
        // logged-in user.
        Ui.opened(LoginCoverActivity.class);
        assertFalse(LoginManager.INSTANCE.isLoggedIn());
    }
}
