package com.garrovia.chat.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.activity.report.ReportActivity;
import com.garrovia.chat.common.activity.web.WebTranslucentActivity;
import com.garrovia.chat.im.ChatTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Deep links (RouterManager): the app's tata:// routes and H5 links open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class RouterTest {

    @Test
    public void appLinksOpenTheirScreens() throws Exception {
        Sessions.logIn("13770000031", 1);
        // The id query value is passed on unchanged as INFO_KEY of ReportActivity.
        RouterManager.INSTANCE.parseRouter("tata://app/report?id=u31", null);
        assertEquals("u31", ChatTest.started(ReportActivity.class).getStringExtra("INFO_KEY"));

        // For a user route the uid query parameter, not id, becomes INFO_KEY.
        RouterManager.INSTANCE.parseRouter("tata://user/home?uid=u32", null);
        Intent detail = ChatTest.started(com.garrovia.chat.home.ui.detail.UserDetailActivity.class);
        assertNotNull(detail);
        assertEquals("u32", detail.getStringExtra("INFO_KEY"));

        // A numeric id still arrives as the string "33".
        RouterManager.INSTANCE.parseRouter("tata://life/info?id=33", null);
        Intent life = ChatTest.started(com.garrovia.chat.feed.FeedDetailActivity.class);
        assertNotNull(life);
        assertEquals("33", life.getStringExtra("INFO_KEY"));
    }

    @Test
    public void h5LinkOpensTheWebContainer() throws Exception {
        Sessions.logIn("13770000032", 1);
        JsonObject nav = new JsonObject();
        // navigationBar false is expected to turn into isImmersive false on the started intent.
        nav.addProperty("navigationBar", false);
        RouterManager.INSTANCE.parseRouter("https://example.invalid/page", nav);
        Intent web = ChatTest.started(WebTranslucentActivity.class);
        assertEquals("https://example.invalid/page", web.getStringExtra("INFO_KEY"));
        // The default of true makes this assertion fail if the extra is missing, so it proves the
        // flag was actually set.
        assertEquals(false, web.getBooleanExtra("isImmersive", true));
    }
}
