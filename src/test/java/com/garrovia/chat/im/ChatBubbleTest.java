/*
 * Loads a chat-bubble image through GlideUtils.loadNinePatch into a bare FrameLayout. The test
 * waits until the view's background becomes a NinePatchDrawable and the URL has an entry in
 * UserManager's nine-patch cache. A second load of the same URL is then expected to set its
 * background right away, with no waiting.
 */
package com.garrovia.chat.im;

import android.app.Activity;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.FrameLayout;

import com.garrovia.chat.Looping;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.manager.UserManager;
import com.garrovia.chat.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.image.glide.GlideUtils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A chat bubble decoration: Glide downloads the image and it becomes a cached nine-patch background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class ChatBubbleTest {
    @Test
    public void bubbleImageLoadsAsNinePatch() throws Exception {
        // A plain Activity is enough here, because it only gives the bubble views a context and a
        // window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout bubble = new FrameLayout(activity);
        activity.setContentView(bubble);
        // The image is served by the test server, with the edge query kept as part of the URL, so
        // it is also part of the cache key.
        String url = StubServer.baseUrl() + "seed/avatar/bubble.png?edge=20,20";
        GlideUtils.INSTANCE.loadNinePatch(bubble, url, com.garrovia.chat.common.R.drawable.shape_000_8);
        Looping.until(() -> bubble.getBackground() instanceof NinePatchDrawable);
        // The cache entry is keyed by the full URL string.
        assertNotNull(UserManager.Companion.getInstanceLazy().getNinePatchCache().get(url));

        // A second bubble of the same image comes from the cache, at once.
        FrameLayout next = new FrameLayout(activity);
        GlideUtils.INSTANCE.loadNinePatch(next, url, com.garrovia.chat.common.R.drawable.shape_000_8);
        // There is no Looping.until here: the background has to be a nine-patch as soon as
        // loadNinePatch returns.
        assertTrue(next.getBackground() instanceof NinePatchDrawable);
    }
}
