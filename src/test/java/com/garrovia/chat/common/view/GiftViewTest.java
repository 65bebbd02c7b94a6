/*
 * Shows that a gift sent to the logged-in user, while the chat with the sender is open, plays its
 * SVGA effect in a GiftView overlay that hides when the effect ends. The test first decodes the
 * gift file itself so it holds the entity the chat will play. It then gives the sender diamonds
 * through sign-in and a task reward and sends the gift through the backend. Next it steps the main
 * looper one task at a time until the player shows that entity. playing finds the player among all
 * windows and compares its drawable's video item to the decoded entity by reference.
 */
package com.garrovia.chat.common.view;

import android.os.Looper;
import android.view.View;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.util.SVGAUtil;
import com.garrovia.chat.im.ChatTest;
import com.garrovia.chat.stub.server.StubServer;
import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        JsonObject her = ChatTest.register("13790000061", 2);
        String me = Sessions.logIn("13790000062", 1).getUid();
        String url = StubServer.baseUrl() + "seed/gift/102.svga";
        SVGAVideoEntity[] decoded = new SVGAVideoEntity[1];
        // Decodes the same URL the gift uses, so the test holds the entity the overlay will later
        // show.
        SVGAUtil.INSTANCE.decodeByLocal(SVGAParser.shareParser(), url, new SVGAParser.ParseCompletion() {
            @Override public void onComplete(SVGAVideoEntity item) { decoded[0] = item; }
            @Override public void onError() {}
        });
        Looping.until(() -> decoded[0] != null);
        // The gift only plays in a chat that is open with the sender.
        ChatTest.open(her.get("uid").getAsString());
        // She sends a rose from her day's sign-in diamonds; the server sends it into the chat.
        String token = her.get("token").getAsString();
        Sessions.call("v2/checkin/exec", new JsonObject(), token);
        JsonObject task = new JsonObject();
        task.addProperty("taskId", 2);
        Sessions.call("task/openRedPacket", task, token);
        JsonObject gift = new JsonObject();
        gift.addProperty("receiverUid", me);
        gift.addProperty("giftId", 102);
        gift.addProperty("giftCount", 1);
        // The send must succeed (code 200) for a gift message to reach the open chat.
        assertEquals(200, Sessions.call("gift/send", gift, token).get("code").getAsInt());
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
        // Identity comparison relies on the decode above and the chat yielding the same entity
        // instance.
        return player != null && ((SVGAImageView) player).getDrawable() instanceof SVGADrawable
                && ((SVGADrawable) ((SVGAImageView) player).getDrawable()).getVideoItem() == gift;
    }
}
