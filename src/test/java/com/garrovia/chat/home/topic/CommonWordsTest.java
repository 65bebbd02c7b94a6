/*
 * Drives the common-phrase flow end to end. First the phrase list opens with a single empty slot.
 * Tapping it routes to the editor, whose intent is then used to build that editor. Text is typed
 * into the editor, and the voice clip is handed over through the event bus. After saving, the
 * server's phrase list is read back and checked for the text and the clip length.
 */
package com.garrovia.chat.home.topic;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.EditInfoBean;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.feed.Ui;
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.home.R;
import com.garrovia.chat.home.ui.home.view.AddTopicActivity;
import com.garrovia.chat.home.ui.home.view.EditTopicActivity;
import com.google.gson.JsonArray;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** /add/commonWords and /redact/topic: a new phrase with text and voice is saved on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class CommonWordsTest {
    /**
     * A phrase saved with both text and a voice clip is stored on the server with both parts.
     */
    @Test
    public void addPhraseWithTextAndVoice() throws Exception {
        LoginResponse me = Sessions.logIn("13740000081", 2);
        AddTopicActivity list = Robolectric.buildActivity(AddTopicActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The list must have its adapter, exactly one item, and that item's view holder bound
        // before the tap can find a view.
        Looping.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1
                && rv.findViewHolderForAdapterPosition(0) != null);
        // The empty slot opens the editor (taps within half a second of the clock's start are dropped).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Looping.tap(rv.findViewHolderForAdapterPosition(0).itemView);
        // The route passes the app's interceptors on ARouter's executor before the editor starts.
        Intent edit = Ui.opened(EditTopicActivity.class);
        // The editor is built from the intent that was actually started, so it gets the same
        // extras the route gave it.
        EditTopicActivity editor = Robolectric.buildActivity(EditTopicActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.etText)).setText("你好，认识一下");
        // What the voice recorder hands on once its clip is uploaded.
        LiveEventBus.get("EDIT_INFO_KEY").post(new EditInfoBean(0, "voice/1.aac", null, "/tmp/1.aac", 5, 0,
                0, 0, "", "", new ArrayList<>(), null, null));
        // Idling 200 ms lets the bus deliver the post to the editor's observer on the main looper
        // before the save button is checked.
        Looping.idle(java.time.Duration.ofMillis(200));
        View save = editor.findViewById(R.id.title_right);
        // With text typed and a clip delivered, the save button must be enabled.
        assertTrue(save.isEnabled());
        Looping.tap(save);
        // The editor finishing after the tap is taken as the sign that the save request has
        // completed.
        Looping.until(editor::isFinishing);
        // Reads the list back with the same user's token.
        JsonArray words = HomeScreens.api("commonWords/list", me.getToken()).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, words.size());
        assertEquals("你好，认识一下", words.get(0).getAsJsonObject().get("text").getAsString());
        // The duration of 5 is the fifth constructor argument of the EditInfoBean posted above,
        // passed through unchanged to the server.
        assertEquals(5, words.get(0).getAsJsonObject().get("duration").getAsInt());
    }
}
