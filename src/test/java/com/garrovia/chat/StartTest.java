/*
 * Builds SplashActivity under Robolectric with a fresh StubApp and checks that the first screen it
 * starts is LoginCoverActivity.
 */
package com.garrovia.chat;

import android.content.Intent;

import com.garrovia.chat.common.page.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher sends a logged-out user to the login cover. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class StartTest {
    @Test
    public void loggedOutStartOpensLoginCover() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // This takes the earliest intent the app started off Robolectric's record, so it is the
        // splash screen's first start. With none started, next is null and the test fails.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.garrovia.chat.login.ui.cover.LoginCoverActivity", next.getComponent().getClassName());
    }
}
