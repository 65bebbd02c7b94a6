/*
 * Tests for two lists fed by IM messages. The first test delivers a message, moves its timestamp
 * back two days, and follows the "No reply yet" row to MsgNoReplyActivity, where "一键已读" must bring
 * the peer's unread count to zero. The second test delivers a message whose cloud custom data
 * marks it as a fate chat while the messages tab is open. It waits until UserManager has ranked
 * it, then finds it on MsgMatchActivity. Both tests talk to the in-memory IM server and poll the
 * IM managers through callbacks, using one-element arrays to carry results out of them.
 */
package com.garrovia.chat.home.msg;

import android.content.Intent;
import android.view.View;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.home.R;
import com.garrovia.chat.home.ui.home.view.HomeActivity;
import com.garrovia.chat.home.ui.home.view.MsgFragment;
import com.garrovia.chat.home.ui.home.view.MsgNoReplyActivity;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.InMemoryImServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/**
 * Unreplied messages: a chat received two days ago is gathered in the "1800" row and /contact/reply.
 * Fate match: a woman's fate chat (autofate) leaves the recent list for /contact/match.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class NoReplyTest {
    @Test
    public void oldReceivedChatListedAsUnreplied() throws Exception {
        JsonObject other = HomeScreens.other("13740000122", 2);
        String peer = other.get("uid").getAsString();
        // The session is stored in HomeScreens.user, the shared field that the other helpers read,
        // since openHome() is used below instead of home().
        HomeScreens.user = Sessions.logIn("13740000121", 1);
        InMemoryImServer.deliver(peer, HomeScreens.user.getUid(), V2TIMManager.getMessageManager().createTextMessage("前天的消息"));
        // The message arrived two days ago.
        boolean[] aged = {false};
        // Asks for the latest single message with the peer; the callback then ages it.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 1, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override public void onSuccess(List<V2TIMMessage> list) {
                try {
                    // timestamp is a private field of V2TIMMessage, so it is set by reflection, in
                    // seconds: now minus 2 × 86400 = 172800 seconds.
                    Field t = V2TIMMessage.class.getDeclaredField("timestamp");
                    t.setAccessible(true);
                    t.setLong(list.get(0), System.currentTimeMillis() / 1000 - 2 * 86400);
                    // The flag is set only after the change; onError leaves it false, so the wait
                    // below keeps polling.
                    aged[0] = true;
                } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            }
            @Override public void onError(int code, String desc) {}
        });
        // Aging must finish before home opens, so the tab reads the old timestamp.
        Looping.until(() -> aged[0]);
        HomeActivity home = HomeScreens.openHome();
        Looping.tap(home.findViewById(R.id.clMsg));
        Looping.until(() -> HomeScreens.tab(home, 3) instanceof MsgFragment
                && HomeScreens.byText(HomeScreens.tab(home, 3).requireView(), "No reply yet") != null);
        View row = HomeScreens.byText(HomeScreens.tab(home, 3).requireView(), "No reply yet");
        while (row.getParent() != home.findViewById(R.id.rvContact)) row = (View) row.getParent();
        Looping.tap(row);
        Intent reply = HomeScreens.started(".MsgNoReplyActivity");
        assertNotNull(reply);
        MsgNoReplyActivity a = Robolectric.buildActivity(MsgNoReplyActivity.class, reply).setup().get();
        Looping.until(() -> HomeScreens.byText(a.getWindow().getDecorView(), "前天的消息") != null);
        // Mark all read clears the IM unread count.
        Looping.tap(HomeScreens.byText(a.getWindow().getDecorView(), "一键已读"));
        // -1 means no answer yet; each poll queries the first 100 conversations from 0 again.
        int[] unread = {-1};
        Looping.until(() -> {
            V2TIMManager.getConversationManager().getConversationList(0, 100,
                    new V2TIMValueCallback<com.tencent.imsdk.v2.V2TIMConversationResult>() {
                        @Override public void onSuccess(com.tencent.imsdk.v2.V2TIMConversationResult r) {
                            for (com.tencent.imsdk.v2.V2TIMConversation c : r.getConversationList()) {
                                // Only the peer's conversation counts.
                                if (peer.equals(c.getUserID())) unread[0] = c.getUnreadCount();
                            }
                        }
                        @Override public void onError(int code, String desc) {}
                    });
            // The query may answer later, so each check reads what earlier callbacks have stored.
            return unread[0] == 0;
        });
    }

    @Test
    public void fateChatListedInFateMatch() throws Exception {
        JsonObject other = HomeScreens.other("13740000124", 1);
        HomeActivity home = HomeScreens.home("13740000123", 2);
        Looping.tap(home.findViewById(R.id.clMsg));
        // The tab is ready before delivery, so the fate chat arrives as a live message.
        Looping.until(() -> HomeScreens.tab(home, 3) instanceof MsgFragment && HomeScreens.tab(home, 3).isResumed());
        V2TIMMessage fate = V2TIMManager.getMessageManager().createTextMessage("缘分来了");
        // autofate 1 with fateType 0 is the marker this test relies on to route the chat to the
        // match list.
        fate.setCloudCustomData("{\"autofate\":1,\"fateType\":0}");
        InMemoryImServer.deliver(other.get("uid").getAsString(), HomeScreens.user.getUid(), fate);
        // Exactly one ranked conversation means the fate chat has been processed.
        Looping.until(() -> com.garrovia.chat.common.manager.UserManager.Companion.getInstance().getRankedConversations().size() == 1);
        HomeScreens.tab(home, 3).requireView().findViewById(R.id.matchTv).performClick();
        Intent[] match = new Intent[1];
        // Same capture as in MsgPagesTest: the first intent found is kept.
        Looping.until(() -> match[0] != null || (match[0] = HomeScreens.started(".MsgMatchActivity")) != null);
        com.garrovia.chat.home.ui.home.view.MsgMatchActivity a =
                Robolectric.buildActivity(com.garrovia.chat.home.ui.home.view.MsgMatchActivity.class, match[0]).setup().get();
        Looping.until(() -> HomeScreens.byText(a.getWindow().getDecorView(), "缘分来了") != null);
    }
}
