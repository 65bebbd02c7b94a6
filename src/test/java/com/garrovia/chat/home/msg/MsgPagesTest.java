/*
 * Tests for the pages inside the messages tab of the home screen. openPage creates the other user,
 * opens home as me and makes one server call between the two, either a greeting gift or a call
 * room. It then switches to the messages tab, which is tab index 3, clicks a sub-tab by its label
 * and waits for the other user's name. closeFriendPinThenDelete goes on through the row's
 * long-press menu and checks each step against user/closefriends on the server. The match test
 * instead follows the match entry to MsgMatchActivity.
 */
package com.garrovia.chat.home.msg;

import com.garrovia.chat.Looping;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.home.R;
import com.garrovia.chat.home.ui.home.view.HomeActivity;
import com.garrovia.chat.home.ui.home.view.MsgFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Messages tab pages: close friends (intimacy from a greeting) and call records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class MsgPagesTest {
    /** Logs in, lets me act on the server with the other user, then opens the messages tab's page. */
    private HomeActivity openPage(String myPhone, String otherPhone, String path, String tab) throws Exception {
        JsonObject other = HomeScreens.other(otherPhone, 2);
        HomeActivity home = HomeScreens.home(myPhone, 1);
        // The uid goes under both toUserId and targetUid, so either endpoint passed as path finds
        // it.
        HomeScreens.api(path, HomeScreens.user.getToken(), "toUserId", other.get("uid").getAsString(),
                "targetUid", other.get("uid").getAsString(), "type", 1);
        Looping.tap(home.findViewById(R.id.clMsg));
        // The fragment must be a MsgFragment and resumed before requireView(), which throws while
        // no view exists.
        Looping.until(() -> HomeScreens.tab(home, 3) instanceof MsgFragment && HomeScreens.tab(home, 3).isResumed());
        HomeScreens.byText(HomeScreens.tab(home, 3).requireView(), tab).performClick();
        // For "13740000052" the expected name is "对方0052", taken from the last four digits.
        Looping.until(() -> HomeScreens.byText(home.getWindow().getDecorView(), "对方" + otherPhone.substring(7)) != null);
        return home;
    }

    @Test
    public void greetedUserIsCloseFriend() throws Exception {
        // Passes on openPage's final wait alone: the greeted user must appear under the "密友"
        // sub-tab.
        openPage("13740000051", "13740000052", "gift/heart", "密友");
    }

    @Test
    public void callShowsInCallRecords() throws Exception {
        openPage("13740000053", "13740000054", "zego/createRoom", "通话");
    }

    @Test
    public void matchEntryOpensFateMatchList() throws Exception {
        HomeActivity home = HomeScreens.home("13740000055", 1);
        Looping.tap(home.findViewById(R.id.clMsg));
        Looping.until(() -> HomeScreens.tab(home, 3) instanceof MsgFragment && HomeScreens.tab(home, 3).isResumed());
        HomeScreens.tab(home, 3).requireView().findViewById(R.id.matchTv).performClick();
        android.content.Intent[] match = new android.content.Intent[1];
        // Once found, match[0] keeps its intent, so later polls cannot overwrite it with null.
        Looping.until(() -> match[0] != null || (match[0] = HomeScreens.started(".MsgMatchActivity")) != null);
        // Robolectric does not launch the started activity itself, so the test builds it from the
        // captured intent.
        com.garrovia.chat.home.ui.home.view.MsgMatchActivity a =
                org.robolectric.Robolectric.buildActivity(com.garrovia.chat.home.ui.home.view.MsgMatchActivity.class, match[0]).setup().get();
        org.junit.Assert.assertNotNull(HomeScreens.byText(a.getWindow().getDecorView(), "缘分匹配"));
    }

    /** The close-friend row showing the name, long-pressed, and the menu entry with the id tapped. */
    private static void rowMenu(HomeActivity home, String name, int entry) throws Exception {
        android.view.View row = HomeScreens.byText(home.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        row.performLongClick();
        // 200 ms lets the menu show; the entry is then found with inWindows rather than in the
        // activity's decor view.
        Looping.idle(java.time.Duration.ofMillis(200));
        Looping.tap(HomeScreens.inWindows(entry));
    }

    @Test
    public void closeFriendPinThenDelete() throws Exception {
        HomeActivity home = openPage("13740000056", "13740000057", "gift/heart", "密友");
        String token = HomeScreens.user.getToken();
        // "对方0057" is the name of 13740000057, the only close friend here.
        rowMenu(home, "对方0057", R.id.tvPin);
        Looping.until(() -> {
            try {
                // Only the first list item is read, since this pair makes the single close friend.
                return HomeScreens.api("user/closefriends", token).getAsJsonObject("data").getAsJsonArray("list")
                        .get(0).getAsJsonObject().get("isTop").getAsInt() == 1;
            } catch (Exception e) { return false; }
        });
        rowMenu(home, "对方0057", R.id.tvDelete);
        // The row must leave the screen before the server list is expected to be empty.
        Looping.until(() -> HomeScreens.byText(home.getWindow().getDecorView(), "对方0057") == null);
        org.junit.Assert.assertEquals(0, HomeScreens.api("user/closefriends", token).getAsJsonObject("data")
                .getAsJsonArray("list").size());
    }
}
