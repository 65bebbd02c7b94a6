/*
 * Runs FeedDetailActivity against posts created through the server API, then compares the screen
 * with the server. Posts come from LifeTabTest.post and comments from comment(). commentNum reads
 * the count back through LifeTabTest.info, so each action in the UI is confirmed both on screen
 * and in the server's post record. Each test uses its own account and its own numbered text, so
 * that rows and labels can be found by their content.
 */
package com.garrovia.chat.feed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The post detail screen (/life/detail): the post with its comments, comment, praise, delete own post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class FeedDetailTest {

    /**
     * The post id is passed as a string in INFO_KEY, and the activity is fully set up before it is
     * returned.
     */
    static FeedDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class)
                .putExtra("INFO_KEY", String.valueOf(id));
        return Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
    }

    /**
     * Posts a comment on feedId as the token's user and returns the whole feed/comment response.
     */
    static JsonObject comment(String token, int feedId, String content) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("feedId", feedId);
        body.addProperty("content", content);
        return Sessions.call("feed/comment", body, token);
    }

    /**
     * Reads data.commentNum for the post. A failed call becomes an AssertionError, so the method
     * declares no checked exception and can be polled from a lambda.
     */
    private static int commentNum(String token, int id) {
        try {
            return LifeTabTest.info(token, id).getAsJsonObject("data").get("commentNum").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsPostAndCommentsAndSendsComment() throws Exception {
        // A second account's token is taken first, so that one comment comes from someone other
        // than the viewer.
        String other = Ui.otherUser("13750000011", 1).get("token").getAsString();
        LoginResponse me = Sessions.logIn("13750000012", 2);
        int id = LifeTabTest.post(me.getToken(), "详情动态0012");
        // The comment exists before the screen opens, so it has to appear in the first load.
        comment(other, id, "别人的评论0011");

        FeedDetailActivity detail = open(id);
        View root = Ui.root(detail);
        Looping.until(() -> Ui.containing(root, "详情动态0012") != null);
        // The real RecyclerView sits inside RefreshEmptyRecyclerView and is reached through getRv.
        RecyclerView rows = ((RefreshEmptyRecyclerView) detail.findViewById(R.id.list)).getRv();
        Looping.until(() -> Ui.shownAtEnd(rows, "别人的评论0011"));

        ((EditText) detail.findViewById(R.id.et_text)).setText("我的评论0012");
        detail.findViewById(R.id.tv_send).performClick();
        // 2 counts the other user's comment plus the one just sent.
        Looping.until(() -> commentNum(me.getToken(), id) == 2);
        Looping.until(() -> Ui.shownAtEnd(rows, "我的评论0012"));
    }

    @Test
    public void ownCommentIsDeletedFromItsBubble() throws Exception {
        LoginResponse me = Sessions.logIn("13750000015", 2);
        int id = LifeTabTest.post(me.getToken(), "评论删除0015");
        comment(me.getToken(), id, "自己的评论0015");
        FeedDetailActivity detail = open(id);
        View root = Ui.root(detail);
        RecyclerView rows = ((RefreshEmptyRecyclerView) detail.findViewById(R.id.list)).getRv();
        Looping.until(() -> Ui.shownAtEnd(rows, "自己的评论0015"));
        // A long press on the comment's text opens its menu.
        Ui.row(rows, "自己的评论0015").findViewById(R.id.tvContent).performLongClick();
        Looping.until(() -> Ui.text(root, "删除") != null);
        Ui.click(Ui.text(root, "删除"));
        // The post had only this one comment, so deleting it brings the count to 0.
        Looping.until(() -> commentNum(me.getToken(), id) == 0);
        Looping.until(() -> !Ui.shownAtEnd(rows, "自己的评论0015"));
    }

    @Test
    public void praiseIsKeptOnServer() throws Exception {
        LoginResponse me = Sessions.logIn("13750000013", 2);
        int id = LifeTabTest.post(me.getToken(), "点赞动态0013");
        FeedDetailActivity detail = open(id);
        Looping.until(() -> Ui.containing(Ui.root(detail), "点赞动态0013") != null);
        detail.findViewById(R.id.iv_star).performClick();
        Looping.until(() -> detail.findViewById(R.id.iv_star).isSelected());
        // One praise on a fresh post makes the count label read 1. The server must also record the
        // viewer's praiseState as 1 and praiseCount as 1.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_star)).getText().toString());
        JsonObject data = LifeTabTest.info(me.getToken(), id).getAsJsonObject("data");
        assertEquals(1, data.get("praiseState").getAsInt());
        assertEquals(1, data.get("praiseCount").getAsInt());
    }

    @Test
    public void reloadShowsPostAsServerHasIt() throws Exception {
        String other = Ui.otherUser("13750000019", 1).get("token").getAsString();
        LoginResponse me = Sessions.logIn("13750000020", 2);
        int id = LifeTabTest.post(me.getToken(), "刷新动态0020");
        FeedDetailActivity detail = open(id);
        Looping.until(() -> Ui.containing(Ui.root(detail), "刷新动态0020") != null);
        JsonObject praise = new JsonObject();
        praise.addProperty("id", id);
        praise.addProperty("state", 1);
        // The praise is made by another account after the screen has loaded, so the screen can
        // only show it after a reload.
        Sessions.call("feed/praise", praise, other);
        ((RefreshEmptyRecyclerView) detail.findViewById(R.id.list)).getD().refreshLayout.autoRefresh();
        Looping.until(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.tv_star)).getText()));
    }

    @Test
    public void deletingOwnPostClosesScreen() throws Exception {
        LoginResponse me = Sessions.logIn("13750000014", 2);
        int id = LifeTabTest.post(me.getToken(), "删除动态0014");
        FeedDetailActivity detail = open(id);
        View root = Ui.root(detail);
        Looping.until(() -> Ui.containing(root, "删除动态0014") != null);
        // The menu comes first and then a confirmation dialog, and the same label is tapped in
        // each.
        detail.findViewById(R.id.iv_right_more).performClick();
        Looping.until(() -> Ui.text(root, "删除") != null);
        Ui.click(Ui.text(root, "删除"));
        Looping.until(() -> Ui.text(root, "删除该条动态？") != null);
        Ui.click(Ui.text(root, "删除"));
        Looping.until(detail::isFinishing);
        // After deletion, feed/info for the post must answer with a code other than 200.
        assertTrue(LifeTabTest.info(me.getToken(), id).get("code").getAsInt() != 200);
    }
}
