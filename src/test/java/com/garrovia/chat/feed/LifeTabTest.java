/*
 * Starts HomeActivity on page 1 through HOME_PAGE_KEY and finds HomeLifeFragment among its
 * fragments. Inside that fragment it uses the resumed LifeListFragment, which is the page
 * ViewPager2 is currently showing. Rows are found by post text through Ui.row on the RecyclerView
 * inside the list's RefreshEmptyRecyclerView. Posts are created through feed/post before the tab
 * opens, so the first load already contains them. Results are checked on screen and, where it
 * matters, through feed/info. The activity controller is kept so that a test can pause and resume
 * the screen.
 */
package com.garrovia.chat.feed;

import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.ImBean;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.feed.fragment.HomeLifeFragment;
import com.garrovia.chat.feed.fragment.LifeListFragment;
import com.garrovia.chat.feed.vm.HomeLifeVM;
import com.garrovia.chat.home.ui.home.view.HomeActivity;
import com.garrovia.chat.im.view.P2PMessageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's life tab: tabs from the server and the feed list of the default tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class LifeTabTest {
    /**
     * Set by openLifeTab, so each test must open the tab before it uses home or screen.
     */
    private HomeActivity home;
    /**
     * Kept so a test can pause and resume the home screen and drive the list's return logic.
     */
    private ActivityController<HomeActivity> screen;

    /**
     * HOME_PAGE_KEY 1 selects the life tab. The method returns only once HomeLifeFragment has been
     * added.
     */
    private HomeLifeFragment openLifeTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("HOME_PAGE_KEY", 1);
        screen = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        home = screen.get();
        Looping.until(() -> lifeFragment() != null);
        return lifeFragment();
    }

    /**
     * Returns null while the fragment has not been added yet, so it can be used directly as a
     * polling condition.
     */
    private HomeLifeFragment lifeFragment() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeLifeFragment) return (HomeLifeFragment) f;
        }
        return null;
    }

    /**
     * Only the resumed list counts, because ViewPager2 may keep neighbouring pages created while
     * only the current page is resumed.
     */
    private LifeListFragment shownList(HomeLifeFragment life) {
        for (Fragment f : life.getChildFragmentManager().getFragments()) {
            if (f instanceof LifeListFragment && f.isResumed()) return (LifeListFragment) f;
        }
        return null;
    }

    /**
     * Publishes text-only content and returns data.id, the new post's id.
     */
    static int post(String token, String content) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        return Sessions.call("feed/post", body, token).getAsJsonObject("data").get("id").getAsInt();
    }

    /**
     * Returns the whole response rather than just data, so callers can also check code after a
     * deletion.
     */
    static JsonObject info(String token, int id) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        return Sessions.call("feed/info", body, token);
    }

    private RecyclerView rows(LifeListFragment list) {
        return ((RefreshEmptyRecyclerView) list.getView().findViewById(R.id.list)).getRv();
    }

    /**
     * shownList is queried again on every poll, because the visible page may not be resolved yet
     * when the tab first opens.
     */
    private LifeListFragment listShowing(String part) throws Exception {
        HomeLifeFragment life = openLifeTab();
        Looping.until(() -> shownList(life) != null && Ui.row(rows(shownList(life)), part) != null);
        return shownList(life);
    }

    @Test
    public void nextPageLoadsOnLoadMore() throws Exception {
        LoginResponse me = Sessions.logIn("13750000002", 2);
        // 21 posts, numbered 00 to 20 with two digits. The newest, 20, shows first, and 00 is
        // expected to arrive only with the next page.
        for (int i = 0; i <= 20; i++) post(me.getToken(), String.format("分页动态%02d", i));
        LifeListFragment list = listShowing("分页动态20");
        RefreshEmptyRecyclerView view = list.getView().findViewById(R.id.list);
        RecyclerView.Adapter<?> adapter = view.getRv().getAdapter();
        int first = adapter.getItemCount();
        // The load-more callback is invoked directly instead of scrolling to the end of the list.
        view.getOnLoadMore().invoke();
        Looping.until(() -> adapter.getItemCount() > first);
        // Scrolls to the first new position so its rows get bound and can be found.
        view.getRv().scrollToPosition(first);
        Looping.until(() -> Ui.row(view.getRv(), "分页动态00") != null);
    }

    @Test
    public void heartFromARowGreetsTheAuthorThenOpensTheChat() throws Exception {
        JsonObject her = Ui.otherUser("13750000006", 2);
        post(her.get("token").getAsString(), "心动动态0006");
        // The viewer logs in after the author has posted, so the row belongs to someone else and
        // shows the heart.
        Sessions.logIn("13750000007", 1);
        LifeListFragment list = listShowing("心动动态0006");
        Ui.click(Ui.row(rows(list), "心动动态0006").findViewById(R.id.ivHeartbeat));
        // A sent heart turns the row's heart into a chat button.
        Looping.until(() -> R.mipmap.ic_chat == shadowOf(((ImageView) Ui.row(rows(list), "心动动态0006")
                .findViewById(R.id.ivHeartbeat)).getDrawable()).getCreatedFromResId());
        Ui.started();
        Ui.click(Ui.row(rows(list), "心动动态0006").findViewById(R.id.ivHeartbeat));
        // The second tap must open P2PMessageActivity for the author, who is carried as an ImBean
        // in INFO_KEY.
        assertEquals(her.get("uid").getAsString(), ((ImBean)
                Ui.opened(P2PMessageActivity.class).getParcelableExtra("INFO_KEY")).getUserId());
    }

    @Test
    public void listComingBackAfterThreeMinutesAwayIsReloaded() throws Exception {
        LoginResponse me = Sessions.logIn("13750000008", 2);
        post(me.getToken(), "旧动态0008");
        LifeListFragment list = listShowing("旧动态0008");
        post(me.getToken(), "新动态0008");
        // A quick pause and resume must not reload: a second later the newer post is still absent.
        screen.pause();
        screen.resume();
        Looping.idle(java.time.Duration.ofSeconds(1));
        assertEquals(null, Ui.row(rows(list), "新动态0008"));
        screen.pause();
        // The list counts the time away from its pause; the wall clock can't be moved here.
        HomeLifeVM feed = new ViewModelProvider(list).get(HomeLifeVM.class);
        // Moves createTime back 4 minutes, past the three minutes in the test name. A stored time
        // T becomes T minus 240000 ms.
        feed.setCreateTime(feed.getCreateTime() - 4 * 60 * 1000);
        screen.resume();
        Looping.until(() -> Ui.row(rows(list), "新动态0008") != null);
    }

    @Test
    public void emptyFollowTabRecommendsUsersToFollow() throws Exception {
        Ui.otherUser("13750000009", 2);
        Sessions.logIn("13750000010", 1);
        // The viewer follows no one and another account exists, so the follow tab has
        // recommendations to show.
        HomeLifeFragment life = openLifeTab();
        ViewPager2 pager = life.getView().findViewById(R.id.vpType);
        Looping.until(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 3);
        // Page 1 of the three tabs is the follow tab.
        pager.setCurrentItem(1);
        Looping.until(() -> shownList(life) != null && shownList(life).getView().findViewById(R.id.rv_follow) != null
                && ((RecyclerView) shownList(life).getView().findViewById(R.id.rv_follow)).getChildCount() > 0);
        View first = ((RecyclerView) shownList(life).getView().findViewById(R.id.rv_follow)).getChildAt(0);
        Ui.click(first.findViewById(R.id.attentionTv));
        // Tapping follow on the first recommended user hides that user's button.
        Looping.until(() -> first.findViewById(R.id.attentionTv).getVisibility() == View.GONE);
    }

    @Test
    public void photoViewerOpensAtTheTappedPhotoAndItsPraiseReachesTheRow() throws Exception {
        JsonObject her = Ui.otherUser("13750000016", 2);
        JsonObject body = new JsonObject();
        body.addProperty("content", "看图动态0016");
        com.google.gson.JsonArray pics = new com.google.gson.JsonArray();
        pics.add("feed/0016a.png");
        pics.add("feed/0016b.png");
        body.add("pics", pics);
        int id = Sessions.call("feed/post", body, her.get("token").getAsString()).getAsJsonObject("data").get("id").getAsInt();
        LoginResponse me = Sessions.logIn("13750000017", 1);
        LifeListFragment list = listShowing("看图动态0016");
        RecyclerView grid = Ui.row(rows(list), "看图动态0016").findViewById(R.id.rvPhoto);
        // Two pictures in the post make two cells in the row's photo grid.
        Looping.until(() -> grid.getChildCount() == 2);
        Ui.click(grid.getChildAt(1));
        View root = Ui.root(home);
        Looping.until(() -> root.findViewById(R.id.tv_pager_indicator) != null && root.findViewById(R.id.tv_pager_indicator).isShown());
        TextView pager = root.findViewById(R.id.tv_pager_indicator);
        // Tapping the second cell opens the viewer at index 1 of 2, shown as 2/2.
        assertEquals("2/2", pager.getText().toString());
        View viewer = pager;
        while (viewer.findViewById(R.id.iv_star) == null) viewer = (View) viewer.getParent();
        Ui.click(viewer.findViewById(R.id.iv_star));
        Looping.until(() -> Ui.row(rows(list), "看图动态0016").findViewById(R.id.ivStar).isSelected());
        assertEquals(1, info(me.getToken(), id).getAsJsonObject("data").get("praiseCount").getAsInt());
    }

    @Test
    public void hotStoryRowOpensItsDetailWhereHeatIsAdded() throws Exception {
        JsonObject hot = new JsonObject();
        hot.addProperty("hotTitle", "热点标题0018");
        hot.addProperty("hotContent", "热点内容0018");
        hot.addProperty("reviewContent", "点评0018");
        // Creates a hot story with a title, content and review, using no token.
        int id = Sessions.call("stub/hot", hot, null).getAsJsonObject("data").get("hotId").getAsInt();
        try {
            LoginResponse me = Sessions.logIn("13750000018", 2);
            LifeListFragment list = listShowing("热点标题0018");
            Ui.started();
            Ui.click(Ui.row(rows(list), "热点标题0018"));
            HotDetailActivity detail = Robolectric.buildActivity(HotDetailActivity.class, Ui.opened(HotDetailActivity.class)).setup().get();
            TextView heat = detail.findViewById(R.id.hotInfo);
            Looping.until(() -> "热点内容0018".equals(((TextView) detail.findViewById(R.id.contentTv)).getText().toString()));
            // Heat starts at 0. One tap must raise it to 1, and the server must then report
            // haveAddHot as 1 for this user.
            assertEquals("0", heat.getText().toString());
            Ui.click(heat);
            Looping.until(() -> "1".equals(heat.getText().toString()));
            JsonObject q = new JsonObject();
            q.addProperty("id", id);
            assertEquals(1, Sessions.call("feed/hotDetail", q, me.getToken()).getAsJsonObject("data").get("haveAddHot").getAsInt());
        } finally {
            // Runs whether the test passes or fails, so the story created above does not outlive
            // this test.
            Sessions.call("stub/hot", new JsonObject(), null);
        }
    }

    @Test
    public void praiseInListIsKept() throws Exception {
        LoginResponse me = Sessions.logIn("13750000003", 2);
        int id = post(me.getToken(), "列表点赞0003");
        LifeListFragment list = listShowing("列表点赞0003");
        View star = Ui.row(rows(list), "列表点赞0003").findViewById(R.id.ivStar);
        star.performClick();
        Looping.until(() -> Ui.row(rows(list), "列表点赞0003").findViewById(R.id.ivStar).isSelected());
        assertEquals(1, info(me.getToken(), id).getAsJsonObject("data").get("praiseCount").getAsInt());
    }

    @Test
    public void commentFromListRowIsSentAndCounted() throws Exception {
        LoginResponse me = Sessions.logIn("13750000005", 2);
        int id = post(me.getToken(), "列表评论0005");
        LifeListFragment list = listShowing("列表评论0005");
        Ui.row(rows(list), "列表评论0005").findViewById(R.id.tvLifeComment).performClick();
        // The comment box is a dialog, found through ShadowDialog once it is showing.
        Looping.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText("  评论内容0005 ");
        dialog.findViewById(R.id.tv_send).performClick();
        Looping.until(() -> "1".contentEquals(((TextView) Ui.row(rows(list), "列表评论0005").findViewById(R.id.tvLifeComment)).getText()));
        // A successful send must also close the dialog.
        assertFalse(dialog.isShowing());
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        assertTrue(Sessions.call("feed/commentlist", body, me.getToken()).toString().contains("\"content\":\"评论内容0005\""));
    }

    @Test
    public void ownPostIsDeletedFromList() throws Exception {
        LoginResponse me = Sessions.logIn("13750000004", 2);
        int id = post(me.getToken(), "列表删除0004");
        LifeListFragment list = listShowing("列表删除0004");
        // The row's ivMore opens the same menu-then-confirm sequence as the detail screen.
        Ui.row(rows(list), "列表删除0004").findViewById(R.id.ivMore).performClick();
        View root = Ui.root(home);
        Looping.until(() -> Ui.text(root, "删除") != null);
        Ui.click(Ui.text(root, "删除"));
        Looping.until(() -> Ui.text(root, "删除该条动态？") != null);
        Ui.click(Ui.text(root, "删除"));
        Looping.until(() -> Ui.row(rows(list), "列表删除0004") == null);
        // After deletion, feed/info must no longer answer with code 200.
        assertNotEquals(200, info(me.getToken(), id).get("code").getAsInt());
    }

    @Test
    public void tabsComeFromServerAndListShowsPosts() throws Exception {
        LoginResponse me = Sessions.logIn("13750000001", 2);
        post(me.getToken(), "第一条动态0001");
        HomeLifeFragment life = openLifeTab();
        ViewPager2 pager = life.getView().findViewById(R.id.vpType);
        // Three tabs from the server give the pager three pages, and their titles are checked on
        // tabLife.
        Looping.until(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 3);
        View tabs = life.getView().findViewById(R.id.tabLife);
        for (String title : new String[] {"推荐", "关注", "最新"}) assertNotNull(title, Ui.text(tabs, title));
        // The default page's list must show the post created before the tab opened.
        Looping.until(() -> shownList(life) != null && Ui.row(rows(shownList(life)), "第一条动态0001") != null);
    }
}
