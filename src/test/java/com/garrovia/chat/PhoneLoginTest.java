package com.garrovia.chat;

import android.widget.EditText;

import com.garrovia.chat.common.manager.LoginManager;
import com.garrovia.chat.login.R;
import com.garrovia.chat.login.ui.phone.PhoneLoginActivity;
import com.garrovia.chat.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** Phone login: the SMS code that the server issued logs the user in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class PhoneLoginTest {
    private PhoneLoginActivity requestCode(String phone) throws Exception {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneEdit)).setText(phone);
        activity.findViewById(R.id.codeTv).performClick();
        Looping.until(() -> StubServer.lastSmsCode(phone) != null);
        return activity;
    }

    private void enterCode(PhoneLoginActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.codeEdit)).setText(code);
        activity.findViewById(R.id.loginButton).performClick();
    }

    @Test
    public void issuedCodeLogsIn() throws Exception {
        String phone = "13800000001";
        PhoneLoginActivity activity = requestCode(phone);
        enterCode(activity, StubServer.lastSmsCode(phone));
        Looping.until(LoginManager.INSTANCE::isLoggedIn);
    }
}
