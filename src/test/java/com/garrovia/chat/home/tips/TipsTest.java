/*
 * Robolectric tests for the paper-note screens, run against the app's test server. Each test seeds
 * data by calling server endpoints through HomeScreens.api with some account's token, logs in a
 * second account with Sessions.logIn, and then builds the screen under test. Looping.until then
 * polls either a view or the server until the expected state shows up. Before a tap, the tests
 * idle the main looper for a second so the click is not dropped by the screen's half-second click
 * filter. The final check is made against the server's data or against the screen that was
 * started.
 */
package com.garrovia.chat.home.tips;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.home.R;
import com.garrovia.chat.home.ui.home.view.SmallScripListActivity;
import com.garrovia.chat.home.ui.tips.EditTipsActivity;
import com.garrovia.chat.home.ui.tips.TipsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Paper notes: /tips/tips shows another user's note and sends a text reply; /tips/edit writes one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class TipsTest {
    /**
     * A note written by another account is shown on the tips screen, and a text reply sent from
     * its dialog reaches that note's reply list on the server.
     */
    @Test
    public void viewNoteAndReplyByText() throws Exception {
        // This account is made before the logged-in user, and its token is kept so the note can be
        // written as it and its replies read back later.
        JsonObject other = HomeScreens.other("13740000091", 2);
        String token = other.get("token").getAsString();
        HomeScreens.api("paperTape/createPaperTape", token, "content", "今晚一起看星星吧");
        // Logging in after the note exists means the screen opens as a different user from the
        // author.
        Sessions.logIn("13740000092", 1);
        TipsActivity a = Robolectric.buildActivity(TipsActivity.class).setup().get();
        TextView content = a.findViewById(R.id.contentTv);
        // The content view starts empty and is filled once the note arrives, so its exact text is
        // the sign that loading has finished.
        Looping.until(() -> content.getText().toString().equals("今晚一起看星星吧"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Looping.tap(a.findViewById(R.id.replyLayout));
        // The reply dialog is not looked up by id; it is taken as the most recent dialog the tap
        // opened.
        Dialog reply = ShadowDialog.getLatestDialog();
        // Nothing typed, nothing to send.
        assertEquals(android.view.View.GONE, reply.findViewById(R.id.tv_send).getVisibility());
        ((EditText) reply.findViewById(R.id.et_text)).setText("好呀");
        reply.findViewById(R.id.tv_send).performClick();
        // Polls with the author's token until exactly one reply is listed. Any exception, such as
        // a response without data yet, counts as not done, so the loop keeps trying.
        Looping.until(() -> {
            try {
                return HomeScreens.api("paperTape/replyList", token).getAsJsonObject("data").getAsJsonArray("list").size() == 1;
            } catch (Exception e) { return false; }
        });
    }

    /**
     * Writing a note in the editor saves it on the server, where another account can then read it.
     */
    @Test
    public void writeNote() throws Exception {
        LoginResponse me = Sessions.logIn("13740000093", 2);
        EditTipsActivity a = Robolectric.buildActivity(EditTipsActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.contentEdit)).setText("周末有人去爬山吗");
        // The screen's buttons drop a click within half a second of the last one; the test's
        // clock starts at zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Looping.tap(a.findViewById(R.id.sendTv));
        // A writeNum of 2 for this user is the server state the test waits for before it reads the
        // note back.
        Looping.until(() -> {
            try {
                return HomeScreens.api("paperTape/getFreePaperTapeNum", me.getToken()).getAsJsonObject("data").get("writeNum").getAsInt() == 2;
            } catch (Exception e) { return false; }
        });
        // A new account asks for a note and must receive exactly the text written above.
        JsonObject reader = HomeScreens.other("13740000094", 1);
        assertEquals("周末有人去爬山吗", HomeScreens.api("paperTape/getPaperTape", reader.get("token").getAsString())
                .getAsJsonObject("data").getAsJsonObject("paperTapeInfo").get("content").getAsString());
    }

    /**
     * For a user who has just logged in, the tips screen shows a count of 3, and its edit button
     * opens the editor.
     */
    @Test
    public void newWriterOpensTheEditor() throws Exception {
        Sessions.logIn("13740000131", 2);
        TipsActivity a = Robolectric.buildActivity(TipsActivity.class).setup().get();
        TextView count = a.findViewById(R.id.countTv);
        // Waiting for the count also waits for the screen's data to load, so the button tap comes
        // after that.
        Looping.until(() -> count.getText().toString().equals("3"));
        // The feed module's Ui helpers do the click and then assert that the editor activity was
        // started.
        com.garrovia.chat.feed.Ui.click(a.findViewById(R.id.editTv));
        com.garrovia.chat.feed.Ui.opened(EditTipsActivity.class);
    }

    /**
     * A reply from another account to the logged-in user's note shows up in the small-notes list.
     */
    @Test
    public void smallNotesListShowsRepliers() throws Exception {
        JsonObject replier = HomeScreens.other("13740000096", 1);
        LoginResponse me = Sessions.logIn("13740000095", 2);
        HomeScreens.api("paperTape/createPaperTape", me.getToken(), "content", "有人一起吃火锅吗");
        // The replier fetches a note and takes its id. The reply below is aimed at that id, which
        // is assumed to be this user's new note.
        String id = HomeScreens.api("paperTape/getPaperTape", replier.get("token").getAsString())
                .getAsJsonObject("data").getAsJsonObject("paperTapeInfo").get("paperTapeId").getAsString();
        HomeScreens.api("paperTape/replyPaperTape", replier.get("token").getAsString(), "paperTapeId", id, "content", "我去");
        SmallScripListActivity a = Robolectric.buildActivity(SmallScripListActivity.class).setup().get();
        // The window's view tree is searched for the text expected as the replier's name, until it
        // appears.
        Looping.until(() -> HomeScreens.byText(a.getWindow().getDecorView(), "对方0096") != null);
    }
}
