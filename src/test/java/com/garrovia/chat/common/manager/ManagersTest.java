/*
 * Exercises the shared managers against the stub backend and in-memory IM server as the screens
 * use them: following a user, storing pinned chats, showing the incoming-message banner, and
 * showing the match-call popup. Each test logs in or registers accounts through the helpers, then
 * triggers the manager. Most of the work finishes asynchronously, so the tests pump the main
 * looper with Looping.until until a callback, an event, a window or a view appears. They then
 * cross-check the result against the manager's cache, a toast, or a direct call to the backend.
 */
package com.garrovia.chat.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import androidx.appcompat.app.AppCompatActivity;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.dialog.CommonDialogsTest;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.base.BaseApplication;
import com.garrovia.chat.common.net.entity.FollowStatusChangeBean;
import com.garrovia.chat.common.net.entity.ImRecentConversation;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.util.GsonUtil;
import com.garrovia.chat.login.Accounts;
import com.garrovia.chat.login.Toasts;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.home.ui.home.view.HomeActivity;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.v2.InMemoryImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The common managers as the screens use them: follow, pinned chats, the new-message banner. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class ManagersTest {

    @Test
    public void followIsSentCachedAndAnnounced() throws Exception {
        LoginResponse me = Sessions.logIn("13770000021", 1);
        String other = Accounts.register("13770000022", 2).getUid();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<FollowStatusChangeBean> event = new AtomicReference<>();
        // The observer is bound to a set-up activity so it is active and receives the event posted
        // after the follow.
        LiveEventBus.get("USER_DETAIL_PAGE_FOLLOW_CHANGED", FollowStatusChangeBean.class).observe(host, event::set);
        // Slot 0 records that the callback ran and slot 1 holds its success flag, because a lambda
        // can only write into an effectively final holder.
        boolean[] done = new boolean[2];
        // A Kotlin function type called from Java must return Unit.INSTANCE.
        FollowManger.Companion.instanceOf().follow(other, true, ok -> { done[0] = true; done[1] = ok; return kotlin.Unit.INSTANCE; });
        Looping.until(() -> done[0]);
        assertTrue(done[1]);
        assertEquals(Boolean.TRUE, FollowManger.Companion.instanceOf().isFollowing(other));
        assertEquals("关注成功", Toasts.latest());
        // The bus event can land after the callback, so it is awaited on its own.
        Looping.until(() -> event.get() != null);
        assertEquals(other, event.get().getUid());
        JsonObject q = new JsonObject();
        q.addProperty("targetUid", other);
        // Asks the backend directly, with this user's token, so the test checks the stored
        // relation and not only the local cache.
        assertEquals(1, Sessions.call("follow/relation", q, me.getToken()).getAsJsonObject("data").get("isFollowed").getAsInt());
    }

    @Test
    public void pinnedChatsSurviveARestart() throws Exception {
        Sessions.logIn("13770000023", 1);
        List<ImRecentConversation> pins = GsonUtil.INSTANCE.getGson().fromJson(
                "[{\"userId\":\"u23\",\"conversationID\":\"c2c_u23\",\"faceUrl\":\"\",\"showName\":\"置顶\"}]",
                new TypeToken<List<ImRecentConversation>>() {}.getType());
        // Stores the pins both in memory and persistently; the assertions below only pass if the
        // stored copy survives.
        UserManager.Companion.getInstance().savePinnedConversations(pins);
        // A new process starts with an empty list in memory and reads the stored one.
        UserManager.Companion.getInstance().getPinnedConversationList().clear();
        // Returns the one saved entry only if it reloads from storage when the in-memory list is
        // empty.
        List<ImRecentConversation> read = UserManager.Companion.getInstance().getPinnedConversations();
        assertEquals(1, read.size());
        assertEquals("u23", read.get(0).getUserId());
    }

    @Test
    public void incomingMessageShowsTheBanner() throws Exception {
        String other = Accounts.register("13770000026", 2).getUid();
        HomeActivity home = HomeScreens.home("13770000025", 1);
        // Messages no newer than the IM login's server time (seconds) count as history.
        Looping.until(() -> V2TIMManager.getInstance().getServerTime() > BaseApplication.Companion.getInstance().getImServerTime());
        // Delivers a text from the other account to the logged-in home user, as if it came from
        // the IM server.
        InMemoryImServer.deliver(other, HomeScreens.user.getUid(), V2TIMManager.getMessageManager().createTextMessage("在吗0026"));
        // The banner is added as its own window, so it is searched among the window manager's
        // views rather than in the activity's layout.
        ShadowWindowManagerImpl windows = Shadow.extract(home.getWindowManager());
        Looping.until(() -> windows.getViews().stream().anyMatch(v -> CommonDialogsTest.withText(v, "在吗0026") != null));
    }

    @Test
    public void matchSocketEventShowsTheCallPopupToAMan() throws Exception {
        String woman = Accounts.register("13770000028", 2).getUid();
        HomeActivity home = HomeScreens.home("13770000027", 1);
        JsonObject body = new JsonObject();
        body.addProperty("uid", HomeScreens.user.getUid());
        // Sets the event code for a match call on the socket payload that the stub emits to this
        // user.
        body.addProperty("code", 1008);
        body.add("data", JsonParser.parseString("{\"fastMatchLogId\":7,\"targetUserId\":\"" + woman + "\",\"fastMatchType\":2,"
                + "\"avatar\":\"\",\"nickname\":\"匹配0028\",\"extInfo\":\"25岁\",\"subTitle\":\"\",\"price\":\"10\"}"));
        // Emitting counts as done only once delivered is above zero, i.e. once the app's socket is
        // connected. Exceptions count as not yet, so the emit is repeated.
        Looping.until(() -> {
            try {
                return Sessions.call("stub/emit", body, null).getAsJsonObject("data").get("delivered").getAsInt() > 0;
            } catch (Exception e) { return false; }
        });
        Looping.until(MatchCallManager.Companion::isPopupShowing);
        Looping.until(() -> CommonDialogsTest.withText(home.getWindow().getDecorView(), "匹配0028") != null);

        // Answering runs the pre-call check (CallViewModel): a man without diamonds gets the recharge sheet, not a call.
        org.robolectric.Shadows.shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // Starts with no BuyDiamondListDialog instance held in its companion, so the sheet this
        // tap leads to is the one checked.
        com.garrovia.chat.common.dialog.BuyDiamondListDialog.Companion.setInstance(null);
        Looping.tap(home.findViewById(R.id.callBtn));
        // The goods list exists only once the recharge sheet is on screen, which shows the call
        // check refused the call.
        Looping.until(() -> home.findViewById(R.id.goodsRecyclerView) != null);
    }
}
