/*
 * Drives the home screen under Robolectric against the stub server. Each test logs a user in
 * through HomeScreens, opens the HomeActivity that the login started, then taps views and waits
 * with Looping.until until the screen or the server shows the expected state. Tabs are found by
 * fragment tag through HomeScreens.tab, popups through the window list in HomeScreens.inWindows,
 * and opened screens by draining the application's started-activity queue. Socket events go
 * through the server's stub/emit endpoint to the user held in HomeScreens.user, so that field must
 * be set before emit runs. Each test uses its own phone numbers.
 */
package com.garrovia.chat.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.manager.LoginManager;
import com.garrovia.chat.home.ui.commend.HomeCommendFragment;
import com.garrovia.chat.home.ui.home.view.EntertainmentFragment;
import com.garrovia.chat.home.ui.home.view.HomeActivity;
import com.garrovia.chat.home.ui.home.view.MineFragment;
import com.garrovia.chat.home.ui.home.view.MsgFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The home screen: its tabs after login, the sign-in and operations popups and the socket events it handles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class HomeActivityTest {
    /**
     * Taps the bottom-bar entry, then waits for both the class and isResumed on the fragment
     * tagged for item, so the wait ends only once that tab's fragment is active, not merely
     * created.
     */
    private static void openTab(HomeActivity home, int navId, int item, Class<?> cls) throws Exception {
        Looping.tap(home.findViewById(navId));
        Looping.until(() -> cls.isInstance(HomeScreens.tab(home, item)) && HomeScreens.tab(home, item).isResumed());
    }

    /** Pushes a socket event to the logged-in user once the app's socket is connected. */
    private static void emit(int code, String data) throws Exception {
        JsonObject body = new JsonObject();
        // The uid comes from HomeScreens.user, so a test must have logged in through HomeScreens,
        // or set that field, before emitting.
        body.addProperty("uid", HomeScreens.user.getUid());
        body.addProperty("code", code);
        // data must be valid JSON; "{}" sends an empty object.
        body.add("data", JsonParser.parseString(data));
        // The server reports in data.delivered how many connections took the event; the call
        // repeats until that count is above zero, and any failing call counts as not delivered.
        Looping.until(() -> {
            try {
                return Sessions.call("stub/emit", body, null).getAsJsonObject("data").get("delivered").getAsInt() > 0;
            } catch (Exception e) { return false; }
        });
    }

    @Test
    public void loginShowsRecommendThenTabsSwitch() throws Exception {
        HomeActivity home = HomeScreens.home("13740000001", 1);
        // The recommend tab, item 0, is expected to show after login with no tap.
        Looping.until(() -> HomeScreens.tab(home, 0) instanceof HomeCommendFragment);
        openTab(home, R.id.clMsg, 3, MsgFragment.class);
        openTab(home, R.id.clMine, 4, MineFragment.class);
    }

    @Test
    public void closeFriendsPageKeyOpensMessagesOnCloseFriends() throws Exception {
        // Starts the activity with its own intent below, so it sets HomeScreens.user itself, as
        // HomeScreens.home would.
        HomeScreens.user = Sessions.logIn("13740000008", 1);
        // With HOME_PAGE_KEY 100 the test expects the messages tab, item 3, with its inner pager
        // on page 1; the two waits below check exactly that.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("HOME_PAGE_KEY", 100);
        HomeActivity home = org.robolectric.Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        Looping.until(() -> HomeScreens.tab(home, 3) instanceof MsgFragment && HomeScreens.tab(home, 3).isResumed());
        androidx.viewpager2.widget.ViewPager2 pages = HomeScreens.tab(home, 3).requireView().findViewById(R.id.viewPager);
        Looping.until(() -> pages.getCurrentItem() == 1);
        // The page request stays for later message tabs of this process; the recent page is the default.
        com.jeremyliao.liveeventbus.LiveEventBus.get("IM_SHOW_CONTACT_LIST_PAGE").post(0);
    }

    @Test
    public void entertainmentTabListsUsers() throws Exception {
        // Registered before the login so that the sex-1 user logged in next has a sex-2 user to
        // list; other names users "对方" plus the phone's last four digits, so 13740000003 shows as
        // 对方0003.
        HomeScreens.other("13740000003", 2);
        HomeActivity home = HomeScreens.home("13740000002", 1);
        // Waits for the entry to be shown first, as openTab taps without checking.
        Looping.until(() -> home.findViewById(R.id.cl_entertainment).isShown());
        openTab(home, R.id.cl_entertainment, 2, EntertainmentFragment.class);
        Looping.until(() -> HomeScreens.byText(HomeScreens.tab(home, 2).requireView(), "对方0003") != null);
        // The card's call button asks first, with the price the server gives.
        View card = HomeScreens.byText(HomeScreens.tab(home, 2).requireView(), "对方0003");
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) card = (View) card.getParent();
        // The call button belongs to the card found by climbing from the nickname to the
        // RecyclerView's direct child, so it is that user's button.
        Looping.tap(card.findViewById(R.id.btnCall));
        Looping.until(() -> home.findViewById(R.id.tvPrice) != null
                && ((TextView) home.findViewById(R.id.tvPrice)).getText().toString().equals("40"));
    }

    @Test
    public void signInFromRecommendTab() throws Exception {
        HomeActivity home = HomeScreens.home("13740000004", 1);
        Looping.until(() -> HomeScreens.tab(home, 0) instanceof HomeCommendFragment && HomeScreens.tab(home, 0).isResumed());
        Looping.tap(home.findViewById(R.id.signIv));
        // Waits until the popup's next button exists and carries the tag Integer 1, not merely
        // until it exists, before clicking it.
        Looping.until(() -> home.findViewById(R.id.tv_next) != null && Integer.valueOf(1).equals(home.findViewById(R.id.tv_next).getTag()));
        home.findViewById(R.id.tv_next).performClick();
        Looping.until(() -> home.findViewById(R.id.titleText) != null && home.findViewById(R.id.titleText).isShown());
        // Checks the server as well as the screen: its home info must report todayIsSignIn as 1
        // for this user's token.
        assertEquals(1, HomeScreens.api("v2/home/getHomeInfo", HomeScreens.user.getToken())
                .getAsJsonObject("data").get("todayIsSignIn").getAsInt());
    }

    @Test
    public void socketEventsReachTheScreen() throws Exception {
        HomeActivity home = HomeScreens.home("13740000005", 1);
        TextView feed = home.findViewById(R.id.tvFeedCount);
        // The home's own praise count may land after the event and set the badge back: the event
        // is sent again until the badge shows it.
        Looping.until(() -> {
            try {
                // Event 1010 carries the count for tvFeedCount; each round resends it and idles
                // 300 ms before reading the badge.
                emit(1010, "{\"num\":3}");
                Looping.idle(java.time.Duration.ofMillis(300));
            } catch (Exception e) {
                // A failing emit or idle is rethrown unchecked as an AssertionError from inside
                // the condition.
                throw new AssertionError(e);
            }
            return feed.isShown() && feed.getText().toString().equals("3");
        });
        // An event whose data lacks its key is dropped without stopping the app; the next one still shows.
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        // Collects whatever reaches this thread's uncaught-exception handler while the malformed
        // event is handled.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            emit(1017, "{}");
            // A 1005 event's content is expected as a toast; finding it proves events still get
            // handled after the bad one.
            emit(1005, "{\"content\":\"系统提示\"}");
            Looping.until(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                    .anyMatch(t -> t.getView() != null && HomeScreens.byText(t.getView(), "系统提示") != null));
        } finally {
            // Reset in finally so the collecting handler does not stay on the thread when the
            // block fails.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // Comparing with "[]" makes a failure print every collected exception.
        assertEquals("[]", crashes.toString());
        // The 1004 event's tip text is expected somewhere in the decor view, as a popup shown over
        // the home screen.
        emit(1004, "{\"tip\":\"送你钻石\",\"title\":\"10钻石\",\"explain\":\"聊天可用\",\"validityText\":\"7天有效\",\"hasVideoCard\":false}");
        Looping.until(() -> HomeScreens.byText(home.getWindow().getDecorView(), "送你钻石") != null);
        // A 1001 event is expected to log the app out, which LoginManager then reports.
        emit(1001, "{}");
        Looping.until(() -> !LoginManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void userStatusIsChosenFromItsPopup() throws Exception {
        HomeActivity home = HomeScreens.home("13740000010", 1);
        openTab(home, R.id.clMine, 4, MineFragment.class);
        View mine = HomeScreens.tab(home, 4).requireView();
        Looping.tap(mine.findViewById(R.id.ll_user_status));
        Looping.until(() -> HomeScreens.byText(home.getWindow().getDecorView(), home.getString(R.string.user_status_busy)) != null);
        // home.findViewById reaches ll_busy, so the status popup is expected inside the activity's
        // own view tree.
        Looping.tap(home.findViewById(R.id.ll_busy));
        Looping.until(() -> ((TextView) mine.findViewById(R.id.tv_user_status)).getText().toString().equals("忙碌"));
    }

    @Test
    public void mineTabShowsCountersAndOpensRelations() throws Exception {
        JsonObject fan = HomeScreens.other("13740000007", 2);
        HomeActivity home = HomeScreens.home("13740000006", 1);
        // The fan follows the home user before the Mine tab is opened, so its counters can include
        // that follow; action 1 is sent as the string "1" by api.
        HomeScreens.api("follow/action", fan.get("token").getAsString(), "userId", HomeScreens.user.getUid(), "action", 1);
        openTab(home, R.id.clMine, 4, MineFragment.class);
        View mine = HomeScreens.tab(home, 4).requireView();
        Looping.until(() -> ((TextView) mine.findViewById(R.id.tvNickName)).getText().toString().equals("测试0006")
                && ((TextView) mine.findViewById(R.id.tv_fans)).getText().toString().startsWith("1"));
        Looping.tap(mine.findViewById(R.id.tv_fans));
        // started drops every queued intent until one whose class ends in .RelationActivity.
        Intent relation = HomeScreens.started(".RelationActivity");
        assertNotNull(relation);
        // The fans entry passes "2" under INFO_KEY.
        assertEquals("2", relation.getStringExtra("INFO_KEY"));
        // Other entries and the screens their routes open.
        int[] entries = {R.id.tv_follow, R.id.tvWord, R.id.tv_price_setting, R.id.tv_friend, R.id.tv_close_friend};
        String[] screens = {".RelationActivity", ".AddTopicActivity", ".PermissionSetActivity", ".WhoSeeMeActivity", ".UserLifeActivity"};
        // entries and screens pair up by index, so both arrays must keep the same length and
        // order.
        for (int i = 0; i < entries.length; i++) {
            Looping.tap(mine.findViewById(entries[i]));
            String screen = screens[i];
            Intent[] opened = new Intent[1];
            // Once opened[0] holds a match the short-circuit stops calling started, which would
            // otherwise keep draining the queue and lose the found intent.
            Looping.until(() -> opened[0] != null || (opened[0] = HomeScreens.started(screen)) != null);
        }
    }

    /**
     * Lets inWindows, which throws checked exceptions, serve as a Looping.until condition; a view
     * counts as shown when any window holds it, whatever its visibility.
     */
    private static boolean shown(int id) {
        try {
            return HomeScreens.inWindows(id) != null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void operationsPopupJumpsToItsRoute() throws Exception {
        JsonObject popup = new JsonObject();
        popup.addProperty("title", "周末活动");
        popup.addProperty("subTitle", "来看看");
        popup.addProperty("router", "tata://user/home?uid=u0009");
        popup.addProperty("jumpTxt", "去看看");
        // The popup is set on the server before the login, so the home screen can receive it when
        // it opens.
        Sessions.call("stub/activeDialog", popup, null);
        try {
            HomeScreens.home("13740000009", 1);
            Looping.until(() -> shown(R.id.tvJump));
            assertEquals("周末活动", ((TextView) HomeScreens.inWindows(R.id.tvTitle)).getText().toString());
            HomeScreens.inWindows(R.id.tvJump).performClick();
            // Uses Ui.opened, which polls until the class is started, rather than
            // HomeScreens.started, which drains the queue only once.
            Intent detail = com.garrovia.chat.feed.Ui.opened(com.garrovia.chat.home.ui.detail.UserDetailActivity.class);
            // The uid from the router's query, u0009, is expected under INFO_KEY.
            assertEquals("u0009", detail.getStringExtra("INFO_KEY"));
            // The popup is expected to close after the jump.
            Looping.until(() -> !shown(R.id.tvJump));
        } finally {
            // An empty object clears the popup so later tests that log in do not get it.
            Sessions.call("stub/activeDialog", new JsonObject(), null);
        }
    }
}
