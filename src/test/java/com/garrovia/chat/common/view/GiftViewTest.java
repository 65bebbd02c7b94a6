package com.garrovia.chat.common.view;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garrovia.chat.Looping;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.manager.GiftManager;
import com.garrovia.chat.common.util.SVGAUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The gift effect overlay a chat screen adds through GiftManager (SVGA plays through its stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class GiftViewTest {
    @Test
    public void queuedGiftsPlayInTheOrderTheyCame() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String[] urls = {"https://example.invalid/a.svga", "https://example.invalid/b.svga", "https://example.invalid/c.svga"};
        SVGAVideoEntity[] decoded = new SVGAVideoEntity[3];
        for (int i = 0; i < 3; i++) {
            int n = i;
            SVGAUtil.INSTANCE.decodeByLocal(SVGAParser.shareParser(), urls[i], new SVGAParser.ParseCompletion() {
                @Override public void onComplete(SVGAVideoEntity item) { decoded[n] = item; }
                @Override public void onError() {}
            });
        }
        Looping.until(() -> decoded[2] != null);
        GiftManager manager = GiftManager.Companion.getInstance();
        GiftView view = manager.addGiftView(host, null, host);
        SVGAImageView player = view.getBinding().svgaViewS;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (String url : urls) manager.updateGift(view, url, 2);
        assertEquals(View.VISIBLE, view.getVisibility());
        for (int i = 0; i < 3; i++) {
            assertSame("gift " + i, decoded[i], ((SVGADrawable) player.getDrawable()).getVideoItem());
            looper.idle();                              // it finishes
            if (i < 2) {
                looper.idleFor(Duration.ofMillis(99));
                looper.runOneTask();                    // the next one starts 100 ms later
            }
        }
        looper.idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, view.getVisibility());
    }
}
