/*
 * Opens the secondary feed screens directly with Robolectric and checks that changes made
 * elsewhere reach them. Two tests keep a UserLifeActivity open while acting in a
 * FeedDetailActivity started on top of it. They then wait for the same moments list to drop the
 * deleted post, or to show the new praise and comment count, without reopening it. The other tests
 * cover the praise log, blessing a love declaration from its list and from its detail page, and
 * opening a topic from a post's tag. When one screen starts another, Ui.opened supplies the intent
 * and the next activity is built from it by hand.
 */
package com.garrovia.chat.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.feed.tag.FeedTopicActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The other life pages: a user's moments, the praise log, love declarations and a topic. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class FeedPagesTest {

    /**
     * Builds the activity with the given intent and drives its full setup before returning it.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * A bare intent with no extras for the given screen class.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void ownMomentsDropPostDeletedOnDetail() throws Exception {
        LoginResponse me = Sessions.logIn("13750000031", 2);
        int id = LifeTabTest.post(me.getToken(), "我的动态0031");
        LifeTabTest.post(me.getToken(), "另一条0031");
        // Opened without extras, the moments screen is expected to show the viewer's own posts,
        // with its title and the more button visible.
        UserLifeActivity moments = open(UserLifeActivity.class, intent(UserLifeActivity.class));
        View root = Ui.root(moments);
        Looping.until(() -> Ui.containing(root, "我的动态0031") != null);
        assertNotNull(Ui.text(root, "我的动态"));
        assertTrue(moments.findViewById(R.id.iv_right_more).isShown());

        // The detail screen is opened while the moments screen stays alive, so the update has to
        // reach the live list.
        FeedDetailActivity detail = FeedDetailTest.open(id);
        Looping.until(() -> Ui.containing(Ui.root(detail), "我的动态0031") != null);
        detail.findViewById(R.id.iv_right_more).performClick();
        Looping.until(() -> Ui.text(Ui.root(detail), "删除") != null);
        Ui.click(Ui.text(Ui.root(detail), "删除"));
        Looping.until(() -> Ui.text(Ui.root(detail), "删除该条动态？") != null);
        Ui.click(Ui.text(Ui.root(detail), "删除"));
        Looping.until(detail::isFinishing);
        // Only the deleted post leaves the moments list; the other post must remain.
        Looping.until(() -> Ui.containing(root, "我的动态0031") == null);
        assertNotNull(Ui.containing(root, "另一条0031"));
    }

    @Test
    public void praiseAndCommentOnDetailReachOwnMoments() throws Exception {
        LoginResponse me = Sessions.logIn("13750000036", 2);
        int id = LifeTabTest.post(me.getToken(), "计数动态0036");
        UserLifeActivity moments = open(UserLifeActivity.class, intent(UserLifeActivity.class));
        // The moments rows live in the RecyclerView inside layout_feed.
        RecyclerView rows = moments.findViewById(R.id.layout_feed).findViewById(R.id.recyclerView);
        Looping.until(() -> Ui.row(rows, "计数动态0036") != null);

        FeedDetailActivity detail = FeedDetailTest.open(id);
        Looping.until(() -> detail.findViewById(R.id.iv_star) != null);
        detail.findViewById(R.id.iv_star).performClick();
        // A praise made in the detail screen must select the star on the matching moments row.
        Looping.until(() -> Ui.row(rows, "计数动态0036").findViewById(R.id.ivStar).isSelected());
        ((EditText) detail.findViewById(R.id.et_text)).setText("评论0036");
        detail.findViewById(R.id.tv_send).performClick();
        // One comment sent from the detail screen must make the row's comment count read 1.
        Looping.until(() -> "1".contentEquals(((TextView) Ui.row(rows, "计数动态0036").findViewById(R.id.tvLifeComment)).getText()));
    }

    @Test
    public void praiseLogShowsWhoPraised() throws Exception {
        String fan = Ui.otherUser("13750000032", 1).get("token").getAsString();
        LoginResponse me = Sessions.logIn("13750000033", 2);
        int id = LifeTabTest.post(me.getToken(), "被赞0033");
        JsonObject praise = new JsonObject();
        praise.addProperty("id", id);
        praise.addProperty("state", 1);
        // The second account praises the post through feed/praise with state 1 before the log
        // screen opens.
        Sessions.call("feed/praise", praise, fan);

        PraiseLogActivity log = open(PraiseLogActivity.class, intent(PraiseLogActivity.class));
        Looping.until(() -> Ui.containing(Ui.root(log), "测试0032") != null);
        assertNotNull(Ui.text(Ui.root(log), "互动"));
        assertNotNull(Ui.text(Ui.root(log), "喜欢"));
    }

    @Test
    public void blessingALoveDeclarationShowsAndIsKept() throws Exception {
        LoginResponse me = Sessions.logIn("13750000034", 2);
        FeedLoveActivity love = open(FeedLoveActivity.class, intent(FeedLoveActivity.class));
        View root = Ui.root(love);
        Looping.until(() -> Ui.text(root, "送祝福") != null);
        TextView bless = Ui.text(root, "送祝福");
        bless.performClick();
        // After the tap, the blessing button must become selected.
        Looping.until(bless::isSelected);
        JsonObject list = Sessions.call("feed/loveList", new JsonObject(), me.getToken()).getAsJsonObject("data");
        JsonObject first = list.getAsJsonArray("list").get(0).getAsJsonObject();
        // The first entry of loveList must record the blessing, and the button must now show that
        // entry's loveHotNum.
        assertEquals(1, first.get("bless").getAsInt());
        assertEquals(first.get("loveHotNum").getAsString(), bless.getText().toString());
    }

    @Test
    public void loveRowOpensItsDetailWhereABlessingCounts() throws Exception {
        Sessions.logIn("13750000037", 2);
        FeedLoveActivity love = open(FeedLoveActivity.class, intent(FeedLoveActivity.class));
        View list = Ui.root(love);
        Looping.until(() -> list.findViewById(R.id.layout_love) != null && list.findViewById(R.id.layout_love).isShown());
        // Ui.started is called before the tap; Ui.opened afterwards yields the LoverDetailActivity
        // intent, which is then set up by hand.
        Ui.started();
        Ui.click(list.findViewById(R.id.layout_love));
        LoverDetailActivity detail = open(LoverDetailActivity.class, Ui.opened(LoverDetailActivity.class));
        View root = Ui.root(detail);
        TextView received = detail.findViewById(R.id.receiverTv);
        Looping.until(() -> received.getText().toString().startsWith("收到了"));
        assertTrue(((TextView) detail.findViewById(R.id.titleTv)).getText().toString().endsWith("的告白"));
        // Strips every non-digit from the label to get the blessing count. If the label holds 3,
        // before becomes 3, and the wait below expects the label rebuilt with 4.
        int before = Integer.parseInt(received.getText().toString().replaceAll("\\D", ""));
        Ui.text(root, "送祝福").performClick();
        Looping.until(() -> ("收到了" + (before + 1) + "份祝福").equals(received.getText().toString()));
    }

    @Test
    public void topicOpensFromPostAndListsItsPosts() throws Exception {
        LoginResponse me = Sessions.logIn("13750000035", 2);
        JsonObject body = new JsonObject();
        body.addProperty("content", "话题动态0035");
        body.addProperty("topicId", 2);
        // The post is made through feed/post directly because it needs topicId 2, which
        // LifeTabTest.post does not set.
        int id = Sessions.call("feed/post", body, me.getToken()).getAsJsonObject("data").get("id").getAsInt();

        FeedDetailActivity detail = FeedDetailTest.open(id);
        // The tag view appears only once the post with its topic has loaded.
        Looping.until(() -> detail.findViewById(R.id.tv_tag) != null && detail.findViewById(R.id.tv_tag).isShown());
        Ui.started();
        detail.findViewById(R.id.tv_tag).performClick();
        Intent opened = Ui.opened(FeedTopicActivity.class);
        FeedTopicActivity topic = open(FeedTopicActivity.class, opened);
        View root = Ui.root(topic);
        // The topic screen must show topic 2's name and then list the post made under it.
        Looping.until(() -> "周末去哪儿".contentEquals(((TextView) topic.findViewById(R.id.tv_tag_name)).getText()));
        Looping.until(() -> Ui.containing(root, "话题动态0035") != null);
    }
}
