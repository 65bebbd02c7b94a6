/*
 * Tests for the recent-conversation list in the messages tab. receive() gives the other user an
 * avatar, opens home as me, opens the tab, waits a second, then delivers one text message through
 * the in-memory IM server and waits until the text shows. It fills the home and other fields that
 * row() and the tests use. The tests then check the row's nickname, avatar and unread badge, the
 * long-press menu for pin and for delete with confirmation, and the exit guide on back.
 */
package com.garrovia.chat.home.msg;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.garrovia.chat.Looping;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.home.R;
import com.garrovia.chat.home.ui.home.view.HomeActivity;
import com.garrovia.chat.home.ui.home.view.MsgFragment;
import com.garrovia.chat.home.ui.home.vm.RecentContactViewModel;
import com.garrovia.chat.stub.server.StubServer;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.InMemoryImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Messages tab: recent conversations from the IM stand-in with unread counts, pin and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class RecentContactTest {
    private HomeActivity home;
    private JsonObject other;

    private void receive(String myPhone, String otherPhone, String text) throws Exception {
        other = HomeScreens.other(otherPhone, 2);
        // Set with the other user's own token; the relative path later comes back prefixed by
        // StubServer.baseUrl().
        HomeScreens.api("user/setAavatar", other.get("token").getAsString(), "avatar", "seed/avatar/" + otherPhone + ".png");
        home = HomeScreens.home(myPhone, 1);
        Looping.tap(home.findViewById(R.id.clMsg));
        Looping.until(() -> HomeScreens.tab(home, 3) instanceof MsgFragment && HomeScreens.tab(home, 3).isResumed());
        // The message comes once the tab has loaded its list, as a later message does.
        Looping.idle(java.time.Duration.ofSeconds(1));
        InMemoryImServer.deliver(other.get("uid").getAsString(), HomeScreens.user.getUid(),
                V2TIMManager.getMessageManager().createTextMessage(text));
        Looping.until(() -> HomeScreens.byText(home.getWindow().getDecorView(), text) != null);
    }

    /** The list row showing the text. */
    private View row(String text) {
        View v = HomeScreens.byText(home.getWindow().getDecorView(), text);
        while (v.getParent() != home.findViewById(R.id.rvContact)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void receivedMessageShowsWithUnreadCount() throws Exception {
        receive("13740000041", "13740000042", "你好呀");
        // One delivered message gives the row's badge "1".
        assertEquals("1", ((TextView) row("你好呀").findViewById(R.id.tvMsgCount)).getText().toString());
        TextView tab = home.findViewById(R.id.tvMsgCount);
        // The tab badge is polled, because it updates apart from the row.
        Looping.until(() -> tab.isShown() && tab.getText().toString().equals("1"));
    }

    @Test
    public void rowShowsTheSendersNicknameAndAvatar() throws Exception {
        receive("13740000049", "13740000050", "看看我");
        assertEquals("对方0050", ((TextView) row("看看我").findViewById(R.id.tvNickName)).getText().toString());
        // For "13740000050" the expected URL is the base URL plus "seed/avatar/13740000050.png".
        assertEquals(StubServer.baseUrl() + "seed/avatar/13740000050.png",
                ((PortraitView) row("看看我").findViewById(R.id.ivPortrait)).getPortraitUrl());
    }

    @Test
    public void pinFromRowMenu() throws Exception {
        receive("13740000043", "13740000044", "置顶我");
        row("置顶我").performLongClick();
        // 200 ms lets the popup menu show before it is searched with inWindows.
        Looping.idle(java.time.Duration.ofMillis(200));
        View pin = HomeScreens.inWindows(R.id.tvPin);
        assertNotNull(pin);
        Looping.tap(pin);
        // Reads the view model held by the home activity to check pinning on the data as well as
        // on screen.
        RecentContactViewModel vm = new ViewModelProvider(home).get(RecentContactViewModel.class);
        // The pinned header must show and the first conversation must be marked pinned.
        Looping.until(() -> home.findViewById(R.id.llPinned).isShown()
                && !vm.getConversations().isEmpty() && vm.getConversations().get(0).isPinned());
    }

    @Test
    public void deleteFromRowMenuAfterConfirm() throws Exception {
        receive("13740000045", "13740000046", "删掉我");
        row("删掉我").performLongClick();
        Looping.idle(java.time.Duration.ofMillis(200));
        View delete = HomeScreens.inWindows(R.id.tvDelete);
        assertNotNull(delete);
        Looping.tap(delete);
        // Delete only happens after the confirmation's confirmTv is tapped.
        Looping.tap(home.findViewById(R.id.confirmTv));
        Looping.until(() -> HomeScreens.byText(home.getWindow().getDecorView(), "删掉我") == null);
        // The next IM change leaves it deleted: the list and the tab's badge count the new chat alone.
        String third = HomeScreens.other("13740000049", 2).get("uid").getAsString();
        InMemoryImServer.deliver(third, HomeScreens.user.getUid(), V2TIMManager.getMessageManager().createTextMessage("新来的"));
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.rvContact);
        Looping.until(() -> HomeScreens.byText(list, "新来的") != null);
        // Extra idle time lets later list updates settle, so a count of exactly 1 shows the
        // deleted chat did not come back.
        Looping.idle(java.time.Duration.ofMillis(500));
        assertEquals(1, list.getAdapter().getItemCount());
        // The badge is looked up inside clMsg, so it is the tab's count and not a row's.
        assertEquals("1", ((TextView) home.findViewById(R.id.clMsg).findViewById(R.id.tvMsgCount)).getText().toString());
    }

    @Test
    public void backWithUnreadChatShowsExitGuide() throws Exception {
        receive("13740000047", "13740000048", "在吗");
        // With an unread chat, back shows a guide whose tvInfo ends with "岁", the age suffix.
        home.onBackPressed();
        Looping.until(() -> home.findViewById(R.id.tvInfo) != null
                && ((TextView) home.findViewById(R.id.tvInfo)).getText().toString().endsWith("岁"));
    }
}
