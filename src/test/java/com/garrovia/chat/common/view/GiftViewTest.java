package com.garrovia.chat.common.view;

import android.os.Looper;
import android.view.View;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.util.SVGAUtil;
import com.garrovia.chat.im.ChatTest;
import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.imsdk.v2.InMemoryImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gift effect overlay a chat screen adds through GiftManager (SVGA plays through its stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class GiftViewTest {
    @Test
    public void aGiftReceivedInTheOpenChatPlaysItsEffect() throws Exception {
        String her = ChatTest.register("13790000061", 2).get("uid").getAsString();
        String me = Sessions.logIn("13790000062", 1).getUid();
        String url = "https://example.invalid/a.svga";
        SVGAVideoEntity[] decoded = new SVGAVideoEntity[1];
        SVGAUtil.INSTANCE.decodeByLocal(SVGAParser.shareParser(), url, new SVGAParser.ParseCompletion() {
            @Override public void onComplete(SVGAVideoEntity item) { decoded[0] = item; }
            @Override public void onError() {}
        });
        Looping.until(() -> decoded[0] != null);
        ChatTest.open(her);
        // Her gift comes as the server sends it: a custom message of type 5 with its effect and level.
        JsonObject gift = new JsonObject();
        gift.addProperty("type", 5);
        gift.addProperty("title", "玫瑰");
        gift.addProperty("svga", url);
        gift.addProperty("svgaLevel", 2);
        InMemoryImServer.deliver(her, me, V2TIMManager.getMessageManager()
                .createCustomMessage(gift.toString().getBytes(StandardCharsets.UTF_8)));
        // Task by task, as its effect plays for one main-loop turn (the SVGA stand-in then clears it).
        long end = System.currentTimeMillis() + 20_000;
        while (!playing(decoded[0])) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(20); else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        View overlay = ChatTest.inWindows(R.id.svga_view_s);
        while (!(overlay instanceof GiftView)) overlay = (View) overlay.getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The effect finishes and the overlay hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    private static boolean playing(SVGAVideoEntity gift) {
        View player = ChatTest.inWindows(R.id.svga_view_s);
        return player != null && ((SVGAImageView) player).getDrawable() instanceof SVGADrawable
                && ((SVGADrawable) ((SVGAImageView) player).getDrawable()).getVideoItem() == gift;
    }
}
