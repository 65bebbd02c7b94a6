/*
 * Opens WebTranslucentActivity with a URL in INFO_KEY and checks three paths. First, the URL
 * actually loaded gets the app's query parameters and the session token appended. Second, JSON
 * messages fed to the TataInterface bridge start ReportActivity or another web page with the
 * expected extras. Third, the web chrome client's file chooser starts a picker for result and
 * hands the chosen file's path back through its callback. Each test logs in first so that a
 * session token exists.
 */
package com.garrovia.chat.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.activity.report.ReportActivity;
import com.garrovia.chat.common.activity.web.WebTranslucentActivity;
import com.garrovia.chat.common.manager.web.TataInterface;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.im.ChatTest;
import com.garrovia.chat.stub.server.StubServer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** The web container (/common/webTranslucent): the URL with the app's parameters, the JS bridge, the file chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class WebTest {

    /**
     * The URL is passed unchanged as INFO_KEY, and the activity is driven through its full setup
     * before it is returned.
     */
    static WebTranslucentActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebTranslucentActivity.class).putExtra("INFO_KEY", url);
        return Robolectric.buildActivity(WebTranslucentActivity.class, intent).setup().get();
    }

    @Test
    public void pageOpensWithTheAppsParameters() throws Exception {
        LoginResponse me = Sessions.logIn("13770000011", 1);
        WebTranslucentActivity web = open(StubServer.h5Url() + "#/nav/level");
        String loaded = web.getBinding().webView.getUrl();
        // The parameters are appended after the hash route and start with navH. For a route of
        // #/nav/level, the loaded URL must begin with #/nav/level?navH=.
        assertTrue(loaded, loaded.startsWith(StubServer.h5Url() + "#/nav/level?navH="));
        // Only the presence of version, channel and the current token is checked, not the order
        // they appear in after navH.
        assertTrue(loaded, loaded.contains("&version=") && loaded.contains("&channel="));
        assertTrue(loaded, loaded.contains("&token=" + me.getToken()));
    }

    @Test
    public void bridgeActionsOpenPages() throws Exception {
        Sessions.logIn("13770000012", 1);
        WebTranslucentActivity web = open(StubServer.h5Url() + "#/nav/a");
        // The bridge is taken from the activity's view model, so messages can be fed to it
        // directly without running page script.
        TataInterface bridge = web.getWebViewModel().getTataInterface();

        // Action 3 opens the given URL in another web container; the new page's INFO_KEY must be
        // that URL.
        bridge.dealMessage("{\"action\":3,\"url\":\"" + StubServer.h5Url() + "#/nav/b\",\"isImmersive\":false}");
        Intent page = ChatTest.started(WebTranslucentActivity.class);
        assertEquals(StubServer.h5Url() + "#/nav/b", page.getStringExtra("INFO_KEY"));

        // Action 15 carries targetUid and reason inside data. They must arrive as the report
        // screen's INFO_KEY and reason extras.
        bridge.dealMessage("{\"action\":15,\"data\":{\"targetUid\":\"u77\",\"reason\":\"诈骗\"}}");
        Intent report = ChatTest.started(ReportActivity.class);
        assertEquals("u77", report.getStringExtra("INFO_KEY"));
        assertEquals("诈骗", report.getStringExtra("reason"));

        // Action 0 follows a route URI, and the route's id parameter becomes the report screen's
        // INFO_KEY.
        bridge.dealMessage("{\"action\":0,\"route\":\"tata://app/report?id=u78\"}");
        assertEquals("u78", ChatTest.started(ReportActivity.class).getStringExtra("INFO_KEY"));
    }

    @Test
    public void fileChooserHandsThePickedPhotoToThePage() throws Exception {
        Sessions.logIn("13770000013", 1);
        // Storage read and write permissions are granted first; after that the test expects a
        // picker to have been started for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebTranslucentActivity web = open(StubServer.h5Url() + "#/nav/upload");
        // The callback may be handed a null array, so a separate flag records that it ran at all.
        Uri[][] answer = new Uri[1][];
        boolean[] answered = new boolean[1];
        // Calls onShowFileChooser directly with hand-made params: single-file open mode, images
        // only, no capture, and createIntent returning null.
        web.getBinding().webView.getWebChromeClient().onShowFileChooser(web.getBinding().webView,
                value -> { answer[0] = value; answered[0] = true; }, new WebChromeClient.FileChooserParams() {
                    @Override public int getMode() { return MODE_OPEN; }
                    @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                    @Override public boolean isCaptureEnabled() { return false; }
                    @Override public CharSequence getTitle() { return null; }
                    @Override public String getFilenameHint() { return null; }
                    @Override public Intent createIntent() { return null; }
                });
        Looping.idle(java.time.Duration.ofMillis(300));
        // The started-for-result intent is kept, because the result must be delivered back against
        // that same request.
        Intent gallery = shadowOf(web).getNextStartedActivityForResult().intent;
        assertNotNull(gallery);

        // An 8x8 PNG written to the cache gives the picked media a real file path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "web.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setFileName(file.getName());
        media.setMimeType("image/png");
        // putIntentResult packs the LocalMedia list into result data. receiveResult then delivers
        // it to the activity as the answer to the gallery request.
        shadowOf(web).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        Looping.until(() -> answered[0]);
        assertNotNull(answer[0]);
        // The URI handed to the page must point at the same file path.
        assertEquals(file.getPath(), answer[0][0].getPath());
    }
}
