/*
 * Robolectric tests for the profile screen of another user, as seen by a logged-in viewer. Each
 * test creates the other user, logs in as the viewer, opens UserDetailActivity with the other
 * user's uid and waits until the nickname has loaded. It then taps through the overflow menu or
 * the action buttons. Results are checked on screen and also on the server, through calls that
 * carry the viewer's token. The fields me and other are filled by open(), or by hand in the ttno
 * test, and relation() reads both.
 */
package com.garrovia.chat.home.detail;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.manager.RouterManager;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.feed.Ui;
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.home.R;
import com.garrovia.chat.home.ui.detail.UserDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** /home/userDetail: another user's profile and its menu (follow, remark, blacklist, report). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class UserDetailTest {
    /**
     * Session of the viewer; its token authorises every server query made by relation() and the
     * tests.
     */
    private LoginResponse me;
    /**
     * Server record of the profiled user; its "uid" goes into the intent and into each relation
     * query.
     */
    private JsonObject other;

    /**
     * Builds the profile of otherPhone as seen by myPhone and returns it only once the nickname is
     * on screen.
     */
    private UserDetailActivity open(String myPhone, String otherPhone) throws Exception {
        other = HomeScreens.other(otherPhone, 2);
        me = Sessions.logIn(myPhone, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("INFO_KEY", other.get("uid").getAsString());
        return shown(intent, otherPhone);
    }

    private UserDetailActivity shown(Intent intent, String otherPhone) throws Exception {
        // setup() runs the activity through create, start and resume, so the views below can be
        // looked up at once.
        UserDetailActivity a = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        TextView name = a.findViewById(R.id.tvNickname);
        // Waits for the nickname loaded from the server. For example, "13740000022".substring(7)
        // is "0022", so the expected text is "对方0022".
        Looping.until(() -> name.getText().toString().equals("对方" + otherPhone.substring(7)));
        return a;
    }

    private void menu(UserDetailActivity a, String item) throws Exception {
        Looping.tap(a.findViewById(R.id.iv_right_more));
        // The menu entry is found by its text anywhere in the decor view; assertNotNull carries
        // the label, so a failure names the missing entry.
        View entry = HomeScreens.byText(a.getWindow().getDecorView(), item);
        assertNotNull(item, entry);
        // Taps the parent of the matched text, because the clickable menu item is the label's
        // container.
        Looping.tap((View) entry.getParent());
    }

    /**
     * Data of the viewer-to-other relation on the server; the tests read isFollowed, inMyBlackList
     * and remark from it.
     */
    private JsonObject relation() throws Exception {
        return HomeScreens.api("follow/relation", me.getToken(), "uid", other.get("uid").getAsString())
                .getAsJsonObject("data");
    }

    @Test
    public void followFromMenu() throws Exception {
        UserDetailActivity a = open("13740000021", "13740000022");
        menu(a, "Follow");
        Looping.until(() -> {
            // A failing or incomplete request counts as "not yet", so the loop keeps polling
            // rather than ending the test early.
            try { return relation().get("isFollowed").getAsInt() == 1; } catch (Exception e) { return false; }
        });
    }

    @Test
    public void blockAfterConfirm() throws Exception {
        UserDetailActivity a = open("13740000023", "13740000024");
        menu(a, "Block");
        // The block is only sent after the confirmation dialog's confirmTv is tapped.
        Looping.tap(a.findViewById(R.id.confirmTv));
        Looping.until(() -> {
            try { return relation().get("inMyBlackList").getAsInt() == 1; } catch (Exception e) { return false; }
        });
    }

    @Test
    public void remarkReplacesNameOnProfile() throws Exception {
        UserDetailActivity a = open("13740000027", "13740000028");
        menu(a, "Set remark");
        ((EditText) a.findViewById(R.id.et_input)).setText("爬山搭子");
        Looping.tap(a.findViewById(R.id.confirmTv));
        TextView name = a.findViewById(R.id.tvNickname);
        // Also waits for et_input to leave the hierarchy, so the remark dialog has closed before
        // the server value is checked.
        Looping.until(() -> name.getText().toString().equals("爬山搭子") && a.findViewById(R.id.et_input) == null);
        assertEquals("爬山搭子", relation().get("remark").getAsString());
    }

    @Test
    public void remarkReplacesNameOnProfileOpenedByTtno() throws Exception {
        // The fields are set by hand instead of through open(), because this profile is reached by
        // a router link rather than by a uid intent.
        other = HomeScreens.other("13740000036", 2);
        me = Sessions.logIn("13740000035", 1);
        // The link addresses the user by ttno, which is read from the server profile of the other
        // user.
        String ttno = HomeScreens.api("home/userInfo", me.getToken(), "targetUid", other.get("uid").getAsString())
                .getAsJsonObject("data").get("ttno").getAsString();
        RouterManager.INSTANCE.parseRouter("tata://user/home?uid=" + ttno, null);
        // Ui.opened yields the intent the router started, and shown() builds the activity from it.
        UserDetailActivity a = shown(Ui.opened(UserDetailActivity.class), "13740000036");
        menu(a, "Set remark");
        ((EditText) a.findViewById(R.id.et_input)).setText("钓鱼搭子");
        Looping.tap(a.findViewById(R.id.confirmTv));
        TextView name = a.findViewById(R.id.tvNickname);
        // This path checks only the shown name, not the server's remark.
        Looping.until(() -> name.getText().toString().equals("钓鱼搭子"));
    }

    @Test
    public void greetThenButtonTurnsToChat() throws Exception {
        UserDetailActivity a = open("13740000029", "13740000030");
        Looping.tap(a.findViewById(R.id.layout_user_action));
        TextView action = a.findViewById(R.id.tv_heartbeat);
        // After the greeting, the action button text turns to "私聊"; the server's isGreet for this
        // pair is then expected to be 1.
        Looping.until(() -> action.getText().toString().equals("私聊"));
        assertEquals(1, HomeScreens.api("home/userInfo", me.getToken(), "targetUid", other.get("uid").getAsString())
                .getAsJsonObject("data").get("isGreet").getAsInt());
    }

    @Test
    public void callChoiceShowsPrices() throws Exception {
        UserDetailActivity a = open("13740000033", "13740000034");
        Looping.tap(a.findViewById(R.id.iv_call));
        // The call choice dialog appears later, so the test waits for its button before reading
        // the labels.
        Looping.until(() -> a.findViewById(R.id.btnVoiceCall) != null);
        // The labels carry the prices in parentheses: 20 for voice and 40 for video.
        assertEquals("语音通话(20)", ((TextView) a.findViewById(R.id.btnVoiceCall)).getText().toString());
        assertEquals("视频通话(40)", ((TextView) a.findViewById(R.id.btnVideoCall)).getText().toString());
    }

    @Test
    public void reportOpensReportPage() throws Exception {
        UserDetailActivity a = open("13740000025", "13740000026");
        menu(a, "Report");
        // HomeScreens.started looks the started intent up by class name; the report page must get
        // the profiled uid under INFO_KEY.
        Intent report = HomeScreens.started("ReportActivity");
        assertNotNull(report);
        assertEquals(other.get("uid").getAsString(), report.getStringExtra("INFO_KEY"));
    }
}
