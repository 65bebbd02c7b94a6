package com.garrovia.chat;

import android.widget.EditText;

import android.content.Intent;

import com.garrovia.chat.common.util.MmkvUtil;
import com.garrovia.chat.login.R;
import com.garrovia.chat.login.ui.phone.PhoneLoginActivity;
import com.garrovia.chat.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** Phone login: entering the SMS code that the server issued logs a new user in and opens registration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class PhoneLoginTest {
    private PhoneLoginActivity requestCode(String phone) throws Exception {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneEdit)).setText(phone);
        Looping.tap(activity.findViewById(R.id.codeTv));
        Looping.until(() -> StubServer.lastSmsCode(phone) != null);
        return activity;
    }

    /** The sixth digit logs in by itself. */
    private void enterCode(PhoneLoginActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.codeEdit)).setText(code);
    }

    @Test
    public void issuedCodeLogsIn() throws Exception {
        String phone = "13800000001";
        PhoneLoginActivity activity = requestCode(phone);
        enterCode(activity, StubServer.lastSmsCode(phone));
        // A phone the server hasn't seen is a new user: the session token is kept and
        // registration opens.
        Looping.until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith(".RegisterInfoActivity");
        });
        assertFalse(MmkvUtil.INSTANCE.getString2("LOGIN_TOKEN", "").isEmpty());
    }
}
