/*
 * Opens LifePostActivity, with or without a picked photo in its intent, edits the content, then
 * checks the user's posts through feed/mylist. Publishing is done by tapping iv_right_more, and
 * the activity finishing marks success. The refused case checks the opposite on all three counts:
 * the button is disabled, the screen stays open, and the post list stays empty. The draft test
 * leaves with back, keeps the draft, and expects a new instance to show the same text.
 */
package com.garrovia.chat.feed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing (/life/publish as /life/select opens it): text with a picked photo, the refused empty post, the draft. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class LifePostTest {

    /**
     * A null list opens a blank editor with no extras. Otherwise the list goes in as pic, with
     * isVideo false.
     */
    private static LifePostActivity open(ArrayList<LocalMedia> picked) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LifePostActivity.class);
        if (picked != null) intent.putParcelableArrayListExtra("pic", picked).putExtra("isVideo", false);
        return Robolectric.buildActivity(LifePostActivity.class, intent).setup().get();
    }

    /**
     * Writes an 8x8 PNG into the cache and wraps it in a single LocalMedia with its path, real
     * path, name and image/png type. The result is a one-item list, as the editor expects from a
     * picker.
     */
    private static ArrayList<LocalMedia> photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setFileName(file.getName());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return list;
    }

    /**
     * Returns data.list from feed/mylist for the token's user.
     */
    private static JsonArray myPosts(String token) throws Exception {
        return Sessions.call("feed/mylist", new JsonObject(), token).getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void textWithPhotoIsPosted() throws Exception {
        LoginResponse me = Sessions.logIn("13750000021", 2);
        LifePostActivity post = open(photo());
        ((EditText) post.findViewById(R.id.etContent)).setText("发布动态0021");
        Looping.tap(post.findViewById(R.id.iv_right_more));
        Looping.until(post::isFinishing);
        JsonArray mine = myPosts(me.getToken());
        // Exactly one post, holding the typed text and the single picked picture.
        assertEquals(1, mine.size());
        JsonObject p = mine.get(0).getAsJsonObject();
        assertEquals("发布动态0021", p.get("content").getAsString());
        assertEquals(1, p.getAsJsonArray("pic").size());
    }

    @Test
    public void topicPickedFromSheetIsPosted() throws Exception {
        LoginResponse me = Sessions.logIn("13750000024", 2);
        LifePostActivity post = open(photo());
        View root = Ui.root(post);
        Looping.until(() -> post.findViewById(R.id.btnAddTag).isShown());
        // The tag button opens a sheet of topics, and the chosen topic's title is copied into
        // tvTagTitle.
        Ui.click(post.findViewById(R.id.btnAddTag));
        Looping.until(() -> Ui.text(root, "今日穿搭") != null);
        Ui.click(Ui.text(root, "今日穿搭"));
        assertEquals("今日穿搭", ((TextView) post.findViewById(R.id.tvTagTitle)).getText().toString());
        ((EditText) post.findViewById(R.id.etContent)).setText("话题发布0024");
        Ui.click(post.findViewById(R.id.iv_right_more));
        Looping.until(post::isFinishing);
        JsonObject p = myPosts(me.getToken()).get(0).getAsJsonObject();
        // The topic picked from the sheet is expected to be saved as topic id 1.
        assertEquals(1, p.getAsJsonObject("topic").get("id").getAsInt());
    }

    @Test
    public void emptyPostCannotBePublished() throws Exception {
        LoginResponse me = Sessions.logIn("13750000022", 2);
        LifePostActivity post = open(null);
        View publish = post.findViewById(R.id.iv_right_more);
        // With no text and no photo, the publish button starts out disabled.
        assertFalse(publish.isEnabled());
        Looping.tap(publish);
        // Waits half a second so that any request set off by the tap would have had time to run,
        // before checking that nothing was published.
        Looping.idle(java.time.Duration.ofMillis(500));
        assertFalse(post.isFinishing());
        assertEquals(0, myPosts(me.getToken()).size());
    }

    @Test
    public void draftIsKeptOnBackAndOfferedAgain() throws Exception {
        Sessions.logIn("13750000023", 2);
        LifePostActivity post = open(null);
        ((EditText) post.findViewById(R.id.etContent)).setText("草稿0023");
        // Pressing back with unsent text is expected to offer keeping it as a draft.
        post.onBackPressed();
        View root = Ui.root(post);
        Looping.until(() -> Ui.text(root, "保留") != null);
        Ui.click(Ui.text(root, "保留"));
        Looping.until(post::isFinishing);

        // A fresh instance with no extras must restore the kept draft.
        LifePostActivity again = open(null);
        assertEquals("草稿0023", ((EditText) again.findViewById(R.id.etContent)).getText().toString());
    }
}
