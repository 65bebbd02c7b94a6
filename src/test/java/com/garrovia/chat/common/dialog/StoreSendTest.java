/*
 * Sends a shop item to another user, both through the send dialog shown directly and through
 * StoreShareActivity. The picker lists recent conversations and followed users and opens the same
 * dialog for the row tapped. Recipients are registered before the sender logs in, so the sender's
 * session is current when the dialog talks to the server. Outcomes are read from the callback
 * flag, the latest toast, and whether tvConfirm is still attached.
 */
package com.garrovia.chat.common.dialog;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.net.entity.StoreSendBean;
import com.garrovia.chat.login.Accounts;
import com.garrovia.chat.login.Toasts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Giving a shop item: the recipient picked from recent chats (/store/share), the count within what the bag holds (StoreSendDialog), and the server's refusal shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class StoreSendTest {
    @Test
    public void countIsCappedAndAnItemNotHeldIsRefused() throws Exception {
        LoginResponse friend = Accounts.register("13760000071", 2);
        Sessions.logIn("13760000072", 1);
        AppCompatActivity host = CommonDialogsTest.host();
        AtomicBoolean sent = new AtomicBoolean();
        // The count 3 is the most the number row may reach below; the friend's uid and the name
        // fill the recipient fields, and the name is expected in tvName.
        StoreSendDialog.Companion.showDialog(host, new StoreSendBean("p9", "座驾", 3, "", Collections.emptyList(), "", "",
                friend.getUid(), "", "小红"), ok -> {
            sent.set(true);
            return kotlin.Unit.INSTANCE;
        });
        Looping.until(() -> host.findViewById(R.id.tvConfirm) != null);
        assertEquals("小红", ((TextView) host.findViewById(R.id.tvName)).getText().toString());
        // tvMore jumps to the cap: 3 is shown and the add control is disabled, so the count cannot
        // pass what the bean holds.
        host.findViewById(R.id.tvMore).performClick();
        assertEquals("3", ((TextView) host.findViewById(R.id.tvNumber)).getText().toString());
        assertFalse(host.findViewById(R.id.ctvAdd).isEnabled());
        // One step down gives 3 − 1 = 2, the count sent on confirm.
        host.findViewById(R.id.ctvSub).performClick();
        assertEquals("2", ((TextView) host.findViewById(R.id.tvNumber)).getText().toString());
        // Nothing of it is in this user's bag: the server says so and the dialog stays.
        host.findViewById(R.id.tvConfirm).performClick();
        // The refusal arrives asynchronously as a toast with the server's message; the callback
        // must not run and the dialog must stay open.
        Looping.until(() -> "背包中没有足够的物品".equals(Toasts.latest()));
        assertFalse(sent.get());
        assertNotNull(host.findViewById(R.id.tvConfirm));
    }

    @Test
    public void recipientPickedFromRecentChatsGetsTheGiftDialog() throws Exception {
        LoginResponse friend = Accounts.register("13760000073", 1);
        // The sender here is the woman on the home screen, so the message below is delivered to
        // her.
        com.garrovia.chat.home.HomeScreens.home("13760000074", 2);
        // A message from the friend creates the conversation the picker lists; the wait below
        // makes sure the online conversation list is filled before the picker opens.
        com.tencent.imsdk.v2.InMemoryImServer.deliver(friend.getUid(), com.garrovia.chat.home.HomeScreens.user.getUid(),
                com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createTextMessage("在吗"));
        Looping.until(() -> !com.garrovia.chat.common.manager.UserManager.Companion.getInstance().getOnlineConversations().isEmpty());
        // The bean travels in the INFO_KEY extra with its recipient fields empty; the picker fills
        // them from the chosen row.
        android.content.Intent share = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.garrovia.chat.home.ui.storeshare.view.StoreShareActivity.class)
                .putExtra("INFO_KEY", new StoreSendBean("p9", "座驾", 1, "", Collections.emptyList(), "", "", "", "", ""));
        AppCompatActivity picker = org.robolectric.Robolectric.buildActivity(
                com.garrovia.chat.home.ui.storeshare.view.StoreShareActivity.class, share).setup().get();
        Looping.until(() -> {
            androidx.recyclerview.widget.RecyclerView rows = picker.findViewById(com.garrovia.chat.home.R.id.rvContact);
            // Exactly one row is expected, the single conversation created above.
            return rows != null && rows.getChildCount() == 1;
        });
        androidx.recyclerview.widget.RecyclerView rows = picker.findViewById(com.garrovia.chat.home.R.id.rvContact);
        com.garrovia.chat.feed.Ui.click(rows.getChildAt(0));
        Looping.until(() -> picker.findViewById(R.id.tvConfirm) != null);
        // The dialog must name the same user the tapped row shows.
        assertEquals(((TextView) rows.getChildAt(0).findViewById(com.garrovia.chat.home.R.id.tvNickName)).getText().toString(),
                ((TextView) picker.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void followedUserIsPickedFromTheFollowTab() throws Exception {
        LoginResponse friend = Accounts.register("13760000075", 2);
        LoginResponse me = Sessions.logIn("13760000076", 1);
        // Follows the friend on the server, so the follow tab has one user to list.
        com.garrovia.chat.home.HomeScreens.api("follow/action", me.getToken(), "userId", friend.getUid(), "action", 1);
        android.content.Intent share = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.garrovia.chat.home.ui.storeshare.view.StoreShareActivity.class)
                .putExtra("INFO_KEY", new StoreSendBean("p9", "座驾", 1, "", Collections.emptyList(), "", "", "", "", ""));
        AppCompatActivity picker = org.robolectric.Robolectric.buildActivity(
                com.garrovia.chat.home.ui.storeshare.view.StoreShareActivity.class, share).setup().get();
        android.view.View root = picker.getWindow().getDecorView();
        // The follow tab is chosen by its label; its list loads after the tap, so the test waits
        // for the followed user's nickname before clicking it.
        com.garrovia.chat.feed.Ui.click(com.garrovia.chat.feed.Ui.text(root, "关注"));
        Looping.until(() -> com.garrovia.chat.feed.Ui.text(root, "用户0075") != null);
        com.garrovia.chat.feed.Ui.click(com.garrovia.chat.feed.Ui.text(root, "用户0075"));
        Looping.until(() -> picker.findViewById(R.id.tvConfirm) != null);
        assertEquals("用户0075", ((TextView) picker.findViewById(R.id.tvName)).getText().toString());
    }
}
