/*
 * Robolectric tests for the profile editor and its nickname, intro and profession screens. Each
 * test changes one field through the UI, then polls user/info through me, field or photos until
 * the server holds the new value. Where it matters, a test also checks that other fields kept
 * their old values. me is used by MinePagesTest as well, and picked builds media the way the photo
 * picker returns it. recordVoiceSign brings the voice recorder to a recorded clip, shared by the
 * two voice-sign tests.
 */
package com.garrovia.chat.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.manager.PickPhotoBean;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.widget.itemview.ItemView;
import com.garrovia.chat.feed.Ui;
import com.garrovia.chat.mine.ui.edit.detail.view.EditorActivity;
import com.garrovia.chat.mine.ui.edit.introduce.EditIntroduceActivity;
import com.garrovia.chat.mine.ui.edit.nickname.EditNicknameActivity;
import com.garrovia.chat.mine.ui.edit.profession.EditProfessionActivity;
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
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The profile editor (/user/edit) and its nickname, intro and profession screens: each save keeps its own field. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class ProfileEditTest {

    /**
     * Returns the data object of user/info for the given token. This is the server's current view
     * of the profile.
     */
    static JsonObject me(String token) throws Exception {
        return Sessions.call("user/info", new JsonObject(), token).getAsJsonObject("data");
    }

    private static <T extends android.app.Activity> T open(Class<T> cls, String initial) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Each edit screen reads its starting text from INFO_KEY. A null initial value leaves the
        // extra out.
        if (initial != null) intent.putExtra("INFO_KEY", initial);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String field(String token, String name) {
        try {
            // Checked exceptions are wrapped as AssertionError, so this helper can be used inside
            // Looping.until lambdas. A missing field fails through getAsString.
            return me(token).get(name).getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void nicknameIsCutAtEightRefusedEmptyAndSavedAlone() throws Exception {
        LoginResponse me = Sessions.logIn("13750000111", 2);
        // The sign is read before editing so the test can show that saving the nickname leaves it
        // untouched.
        String sign = field(me.getToken(), "sign");
        EditNicknameActivity edit = open(EditNicknameActivity.class, "测试0111");
        EditText name = edit.findViewById(R.id.nicknameEdit);
        // Nine characters are typed and only the first eight remain, so the field caps nicknames
        // at eight characters.
        name.setText("一二三四五六七八九");
        assertEquals("一二三四五六七八", name.getText().toString());
        name.setText("");
        // An empty nickname disables confirm.
        assertFalse(edit.findViewById(R.id.confirmButton).isEnabled());
        name.setText("新名字0111");
        Ui.click(edit.findViewById(R.id.confirmButton));
        Looping.until(() -> "新名字0111".equals(field(me.getToken(), "nickname")));
        assertEquals(sign, field(me.getToken(), "sign"));
    }

    @Test
    public void introIsCutAtHundredAndSavedAlone() throws Exception {
        LoginResponse me = Sessions.logIn("13750000112", 2);
        EditIntroduceActivity edit = open(EditIntroduceActivity.class, "");
        EditText intro = edit.findViewById(R.id.introduceEdit);
        StringBuilder text = new StringBuilder();
        // Appending i % 10 for i from 0 to 100 gives 101 digits, "0123456789" repeated and ending
        // in "0". The field keeps only the first 100.
        for (int i = 0; i < 101; i++) text.append(i % 10);
        intro.setText(text);
        assertEquals(100, intro.getText().length());
        Ui.click(edit.findViewById(R.id.title_right));
        Looping.until(() -> text.substring(0, 100).equals(field(me.getToken(), "sign")));
        // The nickname the account was created with must survive the intro save.
        assertEquals("测试0112", field(me.getToken(), "nickname"));
    }

    @Test
    public void professionIsPickedFromSearchAndSaved() throws Exception {
        LoginResponse me = Sessions.logIn("13750000113", 2);
        EditProfessionActivity edit = open(EditProfessionActivity.class, null);
        ((EditText) edit.findViewById(R.id.searchEdit)).setText("师");
        RecyclerView suggestions = edit.findViewById(R.id.recyclerView);
        // Suggestions arrive after the search text changes, so the test waits for both an adapter
        // and at least one row.
        Looping.until(() -> suggestions.getAdapter() != null && suggestions.getChildCount() > 0);
        // The first text view in the first row holds the career name. Tapping it copies that name
        // into the search box.
        TextView first = Ui.textViews(suggestions.getChildAt(0)).get(0);
        String career = first.getText().toString();
        Ui.click(first);
        assertEquals(career, ((EditText) edit.findViewById(R.id.searchEdit)).getText().toString());
        Ui.click(edit.findViewById(R.id.title_right));
        Looping.until(() -> career.equals(field(me.getToken(), "career")));
    }

    @Test
    public void incomePickedInEditorIsSavedAndShownAgain() throws Exception {
        LoginResponse me = Sessions.logIn("13750000114", 2);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        ItemView income = editor.findViewById(R.id.itemIncome);
        Looping.until(income::isShown);
        Ui.click(income);
        View root = Ui.root(editor);
        Looping.until(() -> root.findViewById(R.id.wvMid) != null && root.findViewById(R.id.wvMid).isShown());
        ((WheelView) root.findViewById(R.id.wvMid)).setCurrentItem(2);
        Ui.click(root.findViewById(R.id.tv_sure));
        // The saved income is read back from the server, and a fresh editor must show that same
        // value.
        Looping.until(() -> !field(me.getToken(), "annualIncome").isEmpty());
        String saved = field(me.getToken(), "annualIncome");

        EditorActivity again = Robolectric.buildActivity(EditorActivity.class).setup().get();
        ItemView shown = again.findViewById(R.id.itemIncome);
        Looping.until(() -> saved.equals(shown.getContent()));
    }

    private static int photos(String token) {
        try {
            // Counts the entries in userPhotos; a missing array fails as an AssertionError.
            return me(token).getAsJsonArray("userPhotos").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A file in the cache as the picker hands it back. */
    public static LocalMedia picked(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file always gets PNG content, whatever its name, including "cover.mp4" below.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Path, real path and compress path all point at the same file, so any of them leads to
        // the bytes.
        media.setRealPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setFileName(name);
        return media;
    }

    @Test
    public void avatarCoverAndWallPhotosAreUploadedSavedAndDeleted() throws Exception {
        LoginResponse me = Sessions.logIn("13750000115", 2);
        String avatar = field(me.getToken(), "avatar"), cover = field(me.getToken(), "bgVideo");
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // The wall's picker is reached through the photo adapter, so the test waits for that
        // adapter before feeding any results.
        Looping.until(() -> editor.getViewModel().getPhotoAdapter() != null);
        editor.getPhotoPickerManager().getResultEvent()
                .setValue(new PickPhotoBean(0, Arrays.asList(picked("face.png")), null, false, 0));
        // The avatar comes through the editor's own photo picker. The test waits until the
        // server's avatar differs from the starting one.
        Looping.until(() -> !avatar.equals(field(me.getToken(), "avatar")));
        editor.getVideoPickerManager().getResultEvent()
                .setValue(new PickPhotoBean(0, Arrays.asList(picked("cover.mp4")), null, true, 0));
        // The cover goes through the video picker; success means bgVideo has changed on the
        // server.
        Looping.until(() -> !cover.equals(field(me.getToken(), "bgVideo")));
        // The wall saves once every picked photo is uploaded.
        editor.getViewModel().getPhotoAdapter().getPhotoPickerManager().getResultEvent()
                .setValue(new PickPhotoBean(0, Arrays.asList(picked("a.png"), picked("b.png")), 1, false, 0));
        Looping.until(() -> photos(me.getToken()) == 2);
        RecyclerView wall = editor.getBinding().recyclerView;
        // With two saved photos, the wall list shows three children.
        Looping.until(() -> wall.getChildCount() == 3);
        // Deleting asks for confirmation first. Only after confirmTv is clicked does the server's
        // photo count drop from 2 to 1.
        Ui.click(wall.getChildAt(0).findViewById(R.id.deleteIv));
        View root = Ui.root(editor);
        Looping.until(() -> root.findViewById(com.garrovia.chat.common.R.id.confirmTv) != null);
        Ui.click(root.findViewById(com.garrovia.chat.common.R.id.confirmTv));
        Looping.until(() -> photos(me.getToken()) == 1);
    }

    @Test
    public void birthdayPickedInEditorIsSavedZeroPadded() throws Exception {
        LoginResponse me = Sessions.logIn("13750000116", 2);
        JsonObject born = new JsonObject();
        born.addProperty("birthday", "1995-03-07");
        // The birthday is set straight through user/edit, so the editor starts from a known date.
        Sessions.call("user/edit", born, me.getToken());
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        ItemView birthday = editor.findViewById(R.id.itemBirthday);
        Looping.until(() -> "1995-03-07".equals(birthday.getContent()));
        Ui.click(birthday);
        View root = Ui.root(editor);
        Looping.until(() -> root.findViewById(R.id.wvRight) != null && root.findViewById(R.id.wvRight).isShown());
        ((WheelView) root.findViewById(R.id.wvRight)).setCurrentItem(7);
        Ui.click(root.findViewById(R.id.tv_sure));
        Looping.until(() -> "1995-03-08".equals(field(me.getToken(), "birthday")));
    }

    @Test
    public void voiceSignRecordedInEditorIsUploadedAndSaved() throws Exception {
        LoginResponse me = Sessions.logIn("13750000117", 2);
        View recorder = recordVoiceSign(Robolectric.buildActivity(EditorActivity.class).setup().get());
        Ui.click(recorder.findViewById(R.id.doneIv));
        // Done uploads the clip. The test waits for a non-empty audio field, then checks that a
        // positive length was stored with it.
        Looping.until(() -> !field(me.getToken(), "audio").isEmpty());
        assertTrue(me(me.getToken()).get("audioLength").getAsInt() > 0);
    }

    @Test
    public void deletedVoiceSignIsNotSavedOnCancel() throws Exception {
        LoginResponse me = Sessions.logIn("13750000118", 2);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        View dialog = recordVoiceSign(editor);
        View root = Ui.root(editor);
        // Done hides with the deleted clip, so the way out is cancel, whose prompt offers to save.
        Ui.click(dialog.findViewById(R.id.deleteIv));
        Ui.click(dialog.findViewById(R.id.cancelTv));
        // The cancel prompt is found by its "Save" label anywhere under Ui.root.
        Looping.until(() -> Ui.text(root, "Save") != null);
        Ui.click(Ui.text(root, "Save"));
        Looping.until(() -> !dialog.isShown());
        // Two more seconds of looper time let any late save land before the empty audio field is
        // checked.
        Looping.idle(java.time.Duration.ofSeconds(2));
        assertEquals("", field(me.getToken(), "audio"));
    }

    /** Opens the editor's voice recorder and records five seconds; gives the recorder's view. */
    private static View recordVoiceSign(EditorActivity editor) throws Exception {
        // Recording needs RECORD_AUDIO, so it is granted before the recorder opens.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // The recorder is opened only after the editor's profile detail has loaded.
        Looping.until(() -> editor.getViewModel().getDetailLiveData().getValue() != null);
        Ui.click(editor.findViewById(R.id.audioSignLayout));
        View root = Ui.root(editor);
        Looping.until(() -> root.findViewById(R.id.recordButton) != null && root.findViewById(R.id.recordButton).isShown());
        // The record button's parent holds the recorder's other controls: done, delete and cancel.
        View recorder = (View) root.findViewById(R.id.recordButton).getParent();
        Ui.click(recorder.findViewById(R.id.recordButton));
        // The main looper runs five seconds between the two taps on the record button, which sets
        // the recording's length.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Ui.click(recorder.findViewById(R.id.recordButton));
        // The recorder here writes no sound, so the clip's file is filled as a microphone would.
        String clip = com.garrovia.chat.common.util.im.AudioManager2.Companion.getInstance().getRecordPath();
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // Sixty-four bytes are written so the clip file is not empty when it is uploaded.
            out.write(new byte[64]);
        }
        return recorder;
    }
}
