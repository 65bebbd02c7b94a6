/*
 * Tests the ways a one-to-one chat is opened: from a profile, from the new-message banner, and
 * from the next-unread button. Also covers the anti-scam link and how peer events are shown. The
 * peer is registered with ChatTest.register and messages arrive through InMemoryImServer. The
 * tests wait with Looping.until, then check the intent ChatTest.started reports, reading its
 * INFO_KEY extra as an ImBean or a URL. For chats opened directly, ChatTest.open, row and shows
 * look into the message list.
 */
package com.garrovia.chat.im;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.ImBean;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.home.ui.detail.UserDetailActivity;
import com.garrovia.chat.im.view.P2PMessageActivity;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.InMemoryImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Ways into and out of the one-to-one chat (the profile's chat button, the new-message banner, the next unread chat, the anti-scam page) and the peer's acts seen in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class ChatEntryTest {
    /**
     * The profile's chat button opens a chat with the user that profile shows.
     */
    @Test
    public void profileChatButtonOpensChat() throws Exception {
        JsonObject other = ChatTest.register("13780000002", 2);
        Sessions.logIn("13780000001", 1);
        String otherUid = other.get("uid").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("INFO_KEY", otherUid);
        UserDetailActivity profile = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().visible().get();
        View chat = profile.findViewById(com.garrovia.chat.home.R.id.iv_chat);
        // The button acts once the profile has loaded.
        TextView name = profile.findViewById(com.garrovia.chat.home.R.id.tvNickname);
        // Both the button and a non-empty nickname must be present before tapping, so the tap
        // comes after the profile has loaded.
        Looping.until(() -> chat.isShown() && name.getText().length() > 0);

        Looping.tap(chat);
        ImBean bean = ChatTest.started(P2PMessageActivity.class).getParcelableExtra("INFO_KEY");
        assertEquals(otherUid, bean.getUserId());
    }

    /**
     * A text message arriving while another screen is in front shows the in-app banner, and
     * clicking the banner opens that sender's chat.
     */
    @Test
    public void newMessageBannerOpensChat() throws Exception {
        JsonObject other = ChatTest.register("13780000004", 2);
        HomeScreens.home("13780000003", 1);
        LoginResponse me = HomeScreens.user;
        String otherUid = other.get("uid").getAsString();
        // Another screen is in front of the home screen when the message comes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("INFO_KEY", otherUid);
        Robolectric.buildActivity(UserDetailActivity.class, intent).setup().visible();

        // A call screen an earlier test left open is closed as the system closes it (its onDestroy resets the call state,
        // which holds banners back).
        com.garrovia.chat.common.manager.vga.AudioManager.INSTANCE.reset();
        com.garrovia.chat.common.manager.vga.VideoManager.INSTANCE.onActivityDestroy();
        // The message comes after the login's second: the app shows only messages newer than its login.
        Thread.sleep(1100);
        // The message is sent from the peer's uid to the logged-in user's uid.
        InMemoryImServer.deliver(otherUid, me.getUid(), V2TIMManager.getMessageManager().createTextMessage("周末出来玩吗"));
        View[] content = new View[1];
        // A one-element array lets the lambda hand back the view it found, since a captured local
        // variable must be effectively final.
        Looping.until(() -> (content[0] = ChatTest.inWindows(com.garrovia.chat.common.R.id.tv_content)) != null);
        assertEquals("周末出来玩吗", ((TextView) content[0]).getText().toString());

        View banner = ChatTest.inWindows(com.garrovia.chat.common.R.id.drag_view);
        assertNotNull(banner);
        banner.performClick();
        ImBean bean = ChatTest.started(P2PMessageActivity.class).getParcelableExtra("INFO_KEY");
        assertEquals(otherUid, bean.getUserId());
    }

    /**
     * In an open chat, the peer reading the chat reveals the read mark on her sent row, and the
     * peer recalling his message swaps his row for the recall notice.
     */
    @Test
    public void peersReadReceiptAndRevokeUpdateRows() throws Exception {
        JsonObject other = ChatTest.register("13780000006", 1);
        LoginResponse me = Sessions.logIn("13780000005", 2);
        String otherUid = other.get("uid").getAsString();
        // deliver returns the message's id, which is kept so the same message can be recalled
        // later.
        String slip = InMemoryImServer.deliver(otherUid, me.getUid(), V2TIMManager.getMessageManager().createTextMessage("说错话了"));
        P2PMessageActivity chat = ChatTest.open(otherUid);
        Looping.until(() -> ChatTest.shows(chat, "说错话了"));
        ((EditText) chat.findViewById(R.id.et_text)).setText("没关系");
        Looping.tap(chat.findViewById(R.id.tv_send));
        Looping.until(() -> ChatTest.row(chat, "没关系") != null);
        // A row just sent starts with its read mark hidden.
        assertEquals(View.GONE, ChatTest.row(chat, "没关系").findViewById(R.id.iv_peer_read).getVisibility());

        // He reads the chat: she sees her message marked read.
        InMemoryImServer.markRead(otherUid, me.getUid());
        Looping.until(() -> ChatTest.row(chat, "没关系").findViewById(R.id.iv_peer_read).getVisibility() == View.VISIBLE);
        // He recalls his message: its row turns into the recall notice.
        InMemoryImServer.revoke(otherUid, me.getUid(), slip);
        Looping.until(() -> ChatTest.shows(chat, chat.getString(com.garrovia.chat.common.R.string.revoke_tips_other)));
        // Once recalled, no row shows the original text any longer.
        assertEquals(null, ChatTest.row(chat, "说错话了"));
    }

    /**
     * With two unread chats, the next-message button in one chat opens the other.
     */
    @Test
    public void nextUnreadChatOpensFromTheChat() throws Exception {
        String first = ChatTest.register("13780000021", 1).get("uid").getAsString();
        String second = ChatTest.register("13780000022", 1).get("uid").getAsString();
        HomeScreens.home("13780000023", 2);
        InMemoryImServer.deliver(first, HomeScreens.user.getUid(), V2TIMManager.getMessageManager().createTextMessage("在吗"));
        InMemoryImServer.deliver(second, HomeScreens.user.getUid(), V2TIMManager.getMessageManager().createTextMessage("你好"));
        // Waiting until both conversations are listed gives the next-unread button a second chat
        // to point to.
        Looping.until(() -> com.garrovia.chat.common.manager.UserManager.Companion.getInstance().getRecentConversations().size() == 2);
        // The chat with the first sender is opened, so the next unread chat must be the second
        // sender's.
        P2PMessageActivity chat = ChatTest.open(first);
        View next = chat.findViewById(R.id.clNextMsg);
        Looping.until(next::isShown);
        next.performClick();
        ImBean bean = ChatTest.started(P2PMessageActivity.class).getParcelableExtra("INFO_KEY");
        assertEquals(second, bean.getUserId());
    }

    /**
     * The warning link in the chat opens the translucent web page at the anti-scam route.
     */
    @Test
    public void antiScamLinkOpensItsPage() throws Exception {
        String other = ChatTest.register("13780000024", 2).get("uid").getAsString();
        Sessions.logIn("13780000025", 1);
        P2PMessageActivity chat = ChatTest.open(other);
        chat.findViewById(R.id.warningTo).performClick();
        Intent page = ChatTest.started(com.garrovia.chat.common.activity.web.WebTranslucentActivity.class);
        // Only the end of the URL is checked, the #/nav/preventScam fragment, so the base address
        // can differ.
        assertTrue(page.getStringExtra("INFO_KEY").endsWith("#/nav/preventScam"));
    }
}
