/*
 * Checks under Robolectric, with StubApp as the application, that the app's package name, its
 * app_name string from the common module and its launcher activity resolve as the build merged
 * them.
 */
package com.garrovia.chat;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The frame: Robolectric loads the app's linked resources and manifest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class FrameTest {
    @Test
    public void appResourcesAndLauncherLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application id differs from the Java package of these classes, so it is checked as
        // its own value.
        assertEquals("com.prireria.zajy", app.getPackageName());
        assertEquals("Chat", app.getString(com.garrovia.chat.common.R.string.app_name));
        // The launch intent comes from the merged manifest's launcher entry, and resolving it
        // names the activity class the app starts from.
        ActivityInfo launcher = app.getPackageManager().resolveActivity(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), PackageManager.MATCH_ALL).activityInfo;
        assertEquals("com.garrovia.chat.common.page.SplashActivity", launcher.name);
    }
}
