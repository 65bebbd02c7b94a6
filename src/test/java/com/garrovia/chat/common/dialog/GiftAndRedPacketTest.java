/*
 * Robolectric tests of the red packet queue in the RedPacketManager singleton and of the gift
 * panel opened through GiftManager. The packet test queues packets by hand, shows them over a bare
 * activity, and follows the task id that opening a packet posts on LiveEventBus. The gift test
 * first funds a new account on the server by signing in and opening that day's packet. It then
 * opens the panel, sends a gift, and compares the diamond count on screen with money/balance
 * before and after. diamonds, signIn and jsonTask are small helpers that call the server with a
 * session token.
 */
package com.garrovia.chat.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.login.Accounts;
import com.garrovia.chat.login.Toasts;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.manager.GiftManager;
import com.garrovia.chat.common.manager.RedPacketManager;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.net.entity.SocketDataBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The task red packet (TaskRedPacketDialog) and the gift panel (NewGiftDialog through GiftManager). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class GiftAndRedPacketTest {
    /**
     * Reads the diamond field of money/balance for the token and rethrows any failure as an
     * IllegalStateException, so callers, including wait conditions, need no throws clause.
     */
    static long diamonds(String token) {
        try {
            return Sessions.call("money/balance", new JsonObject(), token).getAsJsonObject("data").get("diamond").getAsLong();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signing in for the day gives a red packet of 10 diamonds (taskId 2) to open. */
    static void signIn(String token) throws Exception {
        Sessions.call("v2/checkin/exec", new JsonObject(), token);
    }

    @Test
    public void openingARedPacketReportsItAndShowsTheNextOne() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The manager is a singleton, so packets left by earlier tests are cleared first;
        // otherwise they would change which packet shows first.
        RedPacketManager.Companion.getInstance().clearPackets();
        Gson gson = new Gson();
        // Two packets are queued, taskId 7 first and then taskId 2; the assertions below show that
        // taskId 2, the one added last, is displayed first.
        RedPacketManager.Companion.getInstance().addPacket(gson.fromJson(
                "{\"taskId\":7,\"amount\":\"5\",\"unit\":\"金币\",\"title\":\"任务奖励\",\"homeSite\":0}", SocketDataBean.class));
        RedPacketManager.Companion.getInstance().addPacket(gson.fromJson(
                "{\"taskId\":2,\"amount\":\"10\",\"unit\":\"钻石\",\"title\":\"签到奖励\",\"homeSite\":0}", SocketDataBean.class));
        AtomicInteger reported = new AtomicInteger();
        // Keeps the last task id posted when a packet is opened; it starts at 0.
        LiveEventBus.get("REPORT_OPEN_RED", Integer.class).observeForever(reported::set);
        // Every screen shows waiting packets when it comes up (BaseActivity.handlePendingDialogs).
        RedPacketManager.Companion.getInstance().showRedPacket(host);
        Looping.until(() -> host.findViewById(R.id.btnOpen) != null);
        // The amount line is x, then amount, then unit: amount 10 with unit 钻石 gives x10钻石.
        assertEquals("x10钻石", ((TextView) host.findViewById(R.id.tvAmount)).getText().toString());
        host.findViewById(R.id.btnOpen).performClick();
        // HomeActivity hands the reported task id to /task/openRedPacket.
        Looping.until(() -> reported.get() == 2);
        // After the first packet is opened, the remaining packet (taskId 7, 5 金币) takes its place
        // in the same views, shown as x5金币.
        Looping.until(() -> host.findViewById(R.id.tvAmount) != null
                && "x5金币".equals(((TextView) host.findViewById(R.id.tvAmount)).getText().toString()));
    }

    @Test
    public void sendingAGiftDebitsTheBalanceOnTheServer() throws Exception {
        LoginResponse other = Accounts.register("13730000022", 2);
        LoginResponse me = Sessions.logIn("13730000023", 1);
        // Diamonds to spend: the day's sign-in packet, opened on the server.
        signIn(me.getToken());
        // Opening taskId 2 on the server pays out the sign-in packet, so the account has diamonds
        // to spend.
        Sessions.call("task/openRedPacket", jsonTask(), me.getToken());
        // The balance before sending, used both for the on-screen check and as the bound that the
        // debit must go below.
        long before = diamonds(me.getToken());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The panel slides in and reports its height to the caller (the chat screen moves its list).
        AtomicBoolean slid = new AtomicBoolean();
        // The panel runs in the host's lifecycle scope, and the callback receives whether the
        // panel is showing and its height; only the show flag is recorded.
        GiftManager.Companion.getInstance().showGiftDialog(host, LifecycleOwnerKt.getLifecycleScope(host),
                other.getUid(), "chat", "gift", host, (show, height) -> {
                    if (show) slid.set(true);
                    return kotlin.Unit.INSTANCE;
                });
        // The gift list loads asynchronously, so sending waits until it has at least one item.
        Looping.until(() -> {
            RecyclerView gifts = host.findViewById(R.id.rvGifts);
            return gifts != null && gifts.getAdapter() != null && gifts.getAdapter().getItemCount() > 0;
        });
        // The panel's diamond view shows the server balance as a bare number, matching
        // String.valueOf of the long.
        Looping.until(() -> String.valueOf(before).equals(((TextView) host.findViewById(R.id.diamond)).getText().toString()));
        assertTrue(slid.get());
        host.findViewById(R.id.btnSend).performClick();
        // The server is polled until the balance falls, which proves the debit happened there and
        // not only on screen.
        Looping.until(() -> diamonds(me.getToken()) < before);
        long after = diamonds(me.getToken());
        // The panel then shows the new server balance.
        Looping.until(() -> String.valueOf(after).equals(((TextView) host.findViewById(R.id.diamond)).getText().toString()));
    }

    /**
     * Request body for task/openRedPacket, with taskId 2, the sign-in packet described at signIn.
     */
    private static JsonObject jsonTask() {
        JsonObject o = new JsonObject();
        o.addProperty("taskId", 2);
        return o;
    }
}
