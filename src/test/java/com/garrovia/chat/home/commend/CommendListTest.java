/*
 * Tests the recommend tab's list against the stub server. Each test registers users of sex 2 with
 * HomeScreens.other, logs a sex-1 user in, then finds a card by the other user's nickname and acts
 * on it through taps or raw touch events. Results are checked on the server for the greeting, in
 * the started-activity queue for the profile screen, or in the list's view model for reload and
 * paging. row climbs from a text to the card holding it, and list picks the resumed
 * CommendListFragment among the recommend tab's children.
 */
package com.garrovia.chat.home.commend;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.home.R;
import com.garrovia.chat.home.ui.commend.CommendListFragment;
import com.garrovia.chat.home.ui.home.view.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Recommend tab: user cards paged from the server, and greeting one of them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class CommendListTest {
    /**
     * Climbs parents until the RecyclerView's direct child, the whole card; the text must sit
     * inside a RecyclerView, or the climb reaches a parent that is not a View and the cast throws.
     */
    private static View row(View text) {
        View v = text;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Returns the first child fragment of the recommend tab that is a resumed CommendListFragment,
     * or null until one is resumed.
     */
    private static CommendListFragment list(HomeActivity home) {
        for (Fragment f : HomeScreens.tab(home, 0).getChildFragmentManager().getFragments()) {
            if (f instanceof CommendListFragment && f.isResumed()) return (CommendListFragment) f;
        }
        return null;
    }

    @Test
    public void greetFromCard() throws Exception {
        JsonObject other = HomeScreens.other("13740000072", 2);
        HomeActivity home = HomeScreens.home("13740000071", 1);
        String name = "对方0072";
        Looping.until(() -> HomeScreens.byText(home.getWindow().getDecorView(), name) != null);
        // The heart button is taken from the card holding the nickname, so it greets that user.
        Looping.tap(row(HomeScreens.byText(home.getWindow().getDecorView(), name)).findViewById(R.id.heartTv));
        Looping.until(() -> {
            try {
                // Polls the server's userInfo for the target as the logged-in user until isGreet
                // is 1; a failing call counts as not yet.
                return HomeScreens.api("home/userInfo", HomeScreens.user.getToken(), "targetUid", other.get("uid").getAsString())
                        .getAsJsonObject("data").get("isGreet").getAsInt() == 1;
            } catch (Exception e) { return false; }
        });
    }

    @Test
    public void cardOpensProfile() throws Exception {
        JsonObject other = HomeScreens.other("13740000074", 2);
        HomeActivity home = HomeScreens.home("13740000075", 1);
        Looping.until(() -> HomeScreens.byText(home.getWindow().getDecorView(), "对方0074") != null);
        // A tap on the card's lower right corner, away from its photo strip.
        View card = row(HomeScreens.byText(home.getWindow().getDecorView(), "对方0074"));
        // Sets the throttle's last value to Integer.MIN_VALUE, the lowest int, so that the card
        // tap below is not taken as a repeat of an earlier click.
        com.garrovia.chat.common.util.ClickThrottle.INSTANCE.setLastValue(Integer.MIN_VALUE);
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN and UP share downTime t and come 50 ms apart, two pixels in from the card's lower
        // right corner, forming one tap.
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, card.getWidth() - 2, card.getHeight() - 2, 0));
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, card.getWidth() - 2, card.getHeight() - 2, 0));
        // Advances the main looper by one second so delayed click handling can run before the
        // started queue is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.content.Intent[] detail = new android.content.Intent[1];
        Looping.until(() -> detail[0] != null || (detail[0] = HomeScreens.started(".UserDetailActivity")) != null);
        assertEquals(other.get("uid").getAsString(), detail[0].getStringExtra("INFO_KEY"));
    }

    @Test
    public void doubleTapOnHomeTabReloadsList() throws Exception {
        HomeActivity home = HomeScreens.home("13740000076", 1);
        // The list must have loaded once before 0077 is registered, so only a reload can show that
        // user.
        Looping.until(() -> list(home) != null && list(home).getAdapter() != null);
        HomeScreens.other("13740000077", 2);
        View tab = home.findViewById(R.id.clHome);
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP,
                android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Event i has time t + 50 * i, so DOWN, UP, DOWN, UP land at 0, 50, 100 and 150 ms at
            // point (1, 1), a double tap within one gesture.
            tab.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50 * i, actions[i], 1, 1, 0));
        }
        Looping.until(() -> HomeScreens.byText(home.getWindow().getDecorView(), "对方0077") != null);
    }

    @Test
    public void loadMoreAppendsNextPage() throws Exception {
        // "%02d" pads i, so i = 0 gives 13740000100 and i = 20 gives 13740000120: 21 users, one
        // more than the first page takes.
        for (int i = 0; i < 21; i++) HomeScreens.other(String.format("137400001%02d", i), 2);
        HomeActivity home = HomeScreens.home("13740000073", 1);
        Looping.until(() -> list(home) != null && list(home).getAdapter() != null);
        CommendListFragment list = list(home);
        int first = list.getViewModel().getHomeList().size();
        // The first page holds 20 cards, leaving at least one registered user for the next page.
        assertEquals(20, first);
        // What the list's load-more does at the end of the page.
        list.getViewModel().getHomeList(list, list.getType(), list.getViewModel().getLastId());
        Looping.until(() -> list.getViewModel().getHomeList().size() > first);
    }
}
