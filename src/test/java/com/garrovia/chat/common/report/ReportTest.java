/*
 * Drives ReportActivity against the stub backend, from picking a reason, text and a photo to
 * submitting. The report is then read back through the stub's report list. pickPhoto writes a real
 * PNG to the cache directory and feeds it to the screen as a picker result, so the upload has real
 * bytes. The submit test later compares those bytes with what the stub serves back. The other
 * tests cover a report opened from the web page with its fields already filled, and the submit
 * button staying disabled until a reason is chosen.
 */
package com.garrovia.chat.common.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.activity.PickPhotoAdapter;
import com.garrovia.chat.common.activity.report.ReportActivity;
import com.garrovia.chat.common.activity.web.WebTranslucentActivity;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.feed.Ui;
import com.garrovia.chat.login.Accounts;
import com.garrovia.chat.login.Toasts;
import com.garrovia.chat.stub.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Collections;

/** Reporting a user (/common/report): reasons from the user config, text and a photo; submit uploads and sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class ReportTest {

    /**
     * Reads the stub's own record of reports filed against uid; no token is needed.
     */
    static JsonArray reportsAgainst(String uid) throws Exception {
        JsonObject q = new JsonObject();
        q.addProperty("targetUid", uid);
        return Sessions.call("stub/reports", q, null).getAsJsonObject("data").getAsJsonArray("list");
    }

    /** A photo as the picker hands it back (request 909, PictureSelector's result intent). */
    static void pickPhoto(ReportActivity screen) throws Exception {
        // Writes an 8×8 PNG so the upload has real bytes whose length can be compared later.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        // Every path field points at the same file, so whichever path the screen reads, it finds
        // the image.
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setFileName(file.getName());
        media.setMimeType("image/png");
        PickPhotoAdapter photos = (PickPhotoAdapter) ((RecyclerView) screen.findViewById(R.id.photoList)).getAdapter();
        // Marks the adapter's picker as waiting for a result, as it would be after the picker was
        // opened, before the result is delivered.
        photos.getPhotoPickerManager().setPendingResult(true);
        // onActivityResult is not public, so it is invoked by reflection with the picker's request
        // code and an OK result.
        Method result = ReportActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(screen, 909, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void reasonTextAndPhotoAreSentAndTheScreenCloses() throws Exception {
        Sessions.logIn("13770000001", 1);
        String target = Accounts.register("13770000002", 2).getUid();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("INFO_KEY", target);
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, open).setup().visible().get();
        RecyclerView reasons = screen.findViewById(R.id.reasonList);
        // Waits until the reasons are loaded and there are more than one, since row 1 is clicked
        // below.
        Looping.until(() -> reasons.getAdapter() != null && reasons.getChildCount() > 1);
        // Measuring and laying out the list gives it real child rows, so getChildAt(1) finds one.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 1200);
        ((TextView) reasons.getChildAt(1).findViewById(R.id.reasonText)).performClick();
        ((EditText) screen.findViewById(R.id.contentEdit)).setText("骚扰举报");
        pickPhoto(screen);
        // With a reason, text and a photo, the title's submit action becomes enabled.
        assertTrue(screen.findViewById(R.id.title_right).isEnabled());

        Looping.tap(screen.findViewById(R.id.title_right));
        // The screen finishes only after the upload and the report request complete.
        Looping.until(screen::isFinishing);
        JsonArray filed = reportsAgainst(target);
        assertEquals(1, filed.size());
        JsonObject report = filed.get(0).getAsJsonObject();
        assertEquals("广告骚扰", report.get("reason").getAsString());
        assertEquals("骚扰举报", report.get("content").getAsString());
        assertEquals(1, report.getAsJsonArray("pic").size());
        // The photo went to OSS (StsManager's PUT on the stand-in) and its URL serves it back.
        String url = StubServer.baseUrl() + report.getAsJsonArray("pic").get(0).getAsString();
        try (okhttp3.Response got = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            // The same byte count as the file on disk shows the image was uploaded whole.
            assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.png").length(), got.body().bytes().length);
        }
        assertEquals("Report sent", Toasts.latest());
    }

    @Test
    public void reportOpenedByThePageWithReasonAndTextCanBeSentAtOnce() throws Exception {
        Sessions.logIn("13770000005", 1);
        String target = Accounts.register("13770000006", 2).getUid();
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebTranslucentActivity.class).putExtra("INFO_KEY", StubServer.h5Url() + "#/nav/a");
        WebTranslucentActivity web = Robolectric.buildActivity(WebTranslucentActivity.class, page).setup().get();
        // The page sends its report message with target, reason and content through the web
        // bridge, which opens the report screen already filled in.
        web.getWebViewModel().getTataInterface().dealMessage(
                "{\"action\":15,\"data\":{\"targetUid\":\"" + target + "\",\"reason\":\"广告骚扰\",\"content\":\"页面举报\"}}");
        // Ui.opened returns the intent the bridge started, so the screen is built exactly as the
        // page asked.
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, Ui.opened(ReportActivity.class)).setup().visible().get();
        RecyclerView reasons = screen.findViewById(R.id.reasonList);
        Looping.until(() -> reasons.getAdapter() != null);
        // Submit is enabled at once because the page already supplied a reason.
        assertTrue(screen.findViewById(R.id.title_right).isEnabled());

        Looping.tap(screen.findViewById(R.id.title_right));
        Looping.until(screen::isFinishing);
        JsonObject report = reportsAgainst(target).get(0).getAsJsonObject();
        assertEquals("广告骚扰", report.get("reason").getAsString());
        assertEquals("页面举报", report.get("content").getAsString());
    }

    @Test
    public void submitStaysOffWithoutAReason() throws Exception {
        Sessions.logIn("13770000003", 1);
        String target = Accounts.register("13770000004", 2).getUid();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("INFO_KEY", target);
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, open).setup().visible().get();
        ((EditText) screen.findViewById(R.id.contentEdit)).setText("没有理由");
        assertFalse(screen.findViewById(R.id.title_right).isEnabled());
    }
}
