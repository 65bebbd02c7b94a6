/*
 * Drives three account pages against the stub server. Each test logs in with Sessions.logIn,
 * prepares server state with Sessions.call, then acts on the page and checks both the screen and
 * the server. The blacklist test removes a blocked user through a long press and a confirm dialog.
 * The cancel test waits out a 30-second countdown and needs the agreement box ticked. The bank
 * card test binds a card through two calls, unbinds it, and follows the empty row to
 * TellerActivity. Most waits poll with Looping.until because rows and dialogs appear after posted
 * work.
 */
package com.garrovia.chat.mine;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.feed.Ui;
import com.garrovia.chat.login.ui.cover.LoginCoverActivity;
import com.garrovia.chat.mine.ui.bind.view.BindAccountActivity;
import com.garrovia.chat.mine.ui.black.view.BlackActivity;
import com.garrovia.chat.mine.ui.cancelaccount.view.CancelAccountActivity;
import com.garrovia.chat.stub.server.StubServer;
import com.garrovia.chat.wallet.ui.teller.TellerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The blacklist (/mine/black), bound accounts (/mine/bindAccount) and cancelling the account (/cancel/account). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class AccountPagesTest {

    @Test
    public void blacklistShowsAndRemovesUser() throws Exception {
        JsonObject other = Ui.otherUser("13750000131", 1);
        LoginResponse me = Sessions.logIn("13750000132", 2);
        JsonObject black = new JsonObject();
        black.addProperty("uid", other.get("uid").getAsString());
        // The block is made on the server before the page opens, so the list loads it on its first
        // request.
        Sessions.call("user/addBlack", black, me.getToken());

        BlackActivity list = Robolectric.buildActivity(BlackActivity.class).setup().get();
        View root = Ui.root(list);
        Looping.until(() -> Ui.containing(root, "测试0131") != null);
        RecyclerView rows = ((RefreshEmptyRecyclerView) list.findViewById(R.id.stateView)).getRv();
        // A long press on the row brings up the removal option.
        Ui.row(rows, "测试0131").performLongClick();
        Looping.until(() -> root.findViewById(R.id.blackRemoveTv) != null);
        Ui.click(root.findViewById(R.id.blackRemoveTv));
        // The confirm button can exist before it is on screen, so the wait also requires it to be
        // shown.
        Looping.until(() -> root.findViewById(R.id.confirmTv) != null && root.findViewById(R.id.confirmTv).isShown());
        Ui.click(root.findViewById(R.id.confirmTv));
        Looping.until(() -> Ui.row(rows, "测试0131") == null);
        JsonObject left = Sessions.call("user/blacklist", new JsonObject(), me.getToken());
        // On the server side, the blacklist no longer mentions the removed user's uid.
        assertFalse(left.toString().contains(other.get("uid").getAsString()));
    }

    @Test
    public void cancelWaitsThirtySecondsAndNeedsAgreement() throws Exception {
        LoginResponse me = Sessions.logIn("13750000133", 2);
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        TextView apply = cancel.findViewById(R.id.ctvCancelAccount);
        assertFalse(apply.isEnabled());
        // The first countdown text is built with "29". After 30 seconds of main-looper time the
        // button is enabled and shows its plain label.
        assertEquals(cancel.getString(R.string.apply_cancel_countdown, "29"), apply.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(apply.isEnabled());
        assertEquals(cancel.getString(R.string.apply_cancel), apply.getText().toString());

        // A tap with the agreement unticked cancels nothing, so the server still returns the
        // account's nickname.
        Ui.click(apply);
        assertEquals("测试0133", ProfileEditTest.me(me.getToken()).get("nickname").getAsString());

        ((CheckBox) cancel.findViewById(R.id.agreeProtocolCb)).setChecked(true);
        Ui.started();
        Ui.click(apply);
        View root = Ui.root(cancel);
        Looping.until(() -> Ui.text(root, cancel.getString(R.string.i_know)) != null);
        Ui.click(Ui.text(root, cancel.getString(R.string.i_know)));
        Ui.opened(LoginCoverActivity.class);
        // After the account is cancelled, user/info with the old token no longer answers with code
        // 200.
        assertNotEquals(200, Sessions.call("user/info", new JsonObject(), me.getToken()).get("code").getAsInt());
    }

    @Test
    public void boundBankCardIsUnboundAndTheEmptyRowOffersBinding() throws Exception {
        LoginResponse me = Sessions.logIn("13750000151", 1);
        JsonObject card = new JsonObject();
        card.addProperty("cardNo", "6222021234567891");
        card.addProperty("mobile", "13750000152");
        card.addProperty("trueName", "张三");
        card.addProperty("idNumber", "110101199003070000");
        // The card is added with verifyWithdrawBankcard. sms/verify with type 7 and the code sent
        // to the card's mobile then completes the binding.
        Sessions.call("user/verifyWithdrawBankcard", card, me.getToken());
        JsonObject verify = new JsonObject();
        verify.addProperty("type", 7);
        verify.addProperty("vCode", StubServer.lastSmsCode("13750000152"));
        Sessions.call("sms/verify", verify, me.getToken());

        BindAccountActivity page = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        // The bound phone is shown masked and its row no longer opens phone verification.
        assertFalse(page.getBinding().phoneBindItem.isEnabled());
        RecyclerView cards = page.getBinding().rvBank;
        // Waits for exactly one row, showing the cardholder's name.
        Looping.until(() -> cards.getChildCount() == 1 && "张三".equals(((TextView) cards.getChildAt(0).findViewById(R.id.tvContent)).getText().toString()));
        Ui.click(cards.getChildAt(0).findViewById(R.id.itemBankRoot));
        View root = Ui.root(page);
        Looping.until(() -> root.findViewById(R.id.confirmTv) != null && root.findViewById(R.id.confirmTv).isShown());
        Ui.click(root.findViewById(R.id.confirmTv));
        Looping.until(() -> {
            TextView row = cards.getChildAt(0).findViewById(R.id.tvContent);
            // Once unbound, the row shows empty text with the bind hint.
            return row.getText().length() == 0 && "请绑定".equals(String.valueOf(row.getHint()));
        });
        // The server's profile holds no cards after the unbind.
        assertEquals(0, Sessions.call("user/info", new JsonObject(), me.getToken()).getAsJsonObject("data").getAsJsonArray("bankCards").size());
        // With no card left, the row leads to the wallet's payout page to bind one.
        Ui.click(cards.getChildAt(0).findViewById(R.id.itemBankRoot));
        Ui.opened(TellerActivity.class);
    }
}
