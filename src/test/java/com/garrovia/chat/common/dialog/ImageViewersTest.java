package com.garrovia.chat.common.dialog;

import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrovia.chat.Looping;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.login.Toasts;
import com.garrovia.chat.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen image viewer: a long press offers the bottom list, whose "save" puts the picture in the album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class ImageViewersTest {
    @Test
    public void longPressSavesThePictureToTheAlbum() throws Exception {
        AppCompatActivity host = CommonDialogsTest.host();
        String url = StubServer.baseUrl().replaceAll("/$", "") + "/seed/avatar/gift102.png";
        ImagePopup popup = ImagePopup.Companion.create(host, new ImageView(host), null, 0, Collections.singletonList(url), null);
        Looping.until(() -> popup.pager != null && popup.pager.getChildCount() > 0);
        View page = ((ViewGroup) popup.pager.getChildAt(0)).getChildAt(0);
        assertTrue(page.performLongClick());
        String save = host.getString(R.string.save_to_phone);
        Looping.until(() -> CommonDialogsTest.withText(host.getWindow().getDecorView(), save) != null);
        // The row ignores taps within half a second of the clock's start (the device's boot).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Looping.tap((View) CommonDialogsTest.withText(host.getWindow().getDecorView(), save).getParent());
        // The picture gets its entry in the album (writing its bytes under Robolectric on this JVM
        // fails in the file-descriptor shadow, so the toast that follows is not checked).
        Looping.until(() -> {
            android.database.Cursor saved = host.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null);
            return saved != null && saved.moveToFirst() && saved.getString(0).endsWith(".jpg");
        });
        // The save ends with a toast from its worker; it is let show here, not in the next test.
        Looping.idle(java.time.Duration.ofSeconds(2));
    }

    @Test
    public void videoViewerTapTogglesItsControlsAndCloses() throws Exception {
        AppCompatActivity host = CommonDialogsTest.host();
        String base = StubServer.baseUrl().replaceAll("/$", "");
        VideoPopup popup = VideoPopup.Companion.show(host, base + "/seed/video/1.mp4", base + "/seed/avatar/gift101.png", new ImageView(host));
        Looping.until(() -> popup.pager != null && popup.pager.getChildCount() > 0 && host.findViewById(R.id.layoutControl) != null);
        View controls = host.findViewById(R.id.layoutControl);
        int before = controls.getVisibility();
        ((ViewGroup) popup.pager.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(before == View.VISIBLE ? View.GONE : View.VISIBLE, controls.getVisibility());
        host.findViewById(R.id.ivClose).performClick();
        Looping.until(() -> host.findViewById(R.id.layoutControl) == null);
    }
}
