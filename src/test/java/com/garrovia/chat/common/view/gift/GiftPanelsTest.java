/*
 * Drives the gift UI inside a bare AppCompatActivity under Robolectric and checks each action
 * against server data. One test loads the panel gifts through GiftManager, opens the single-list
 * panel with show3, picks the second count option and sends, then waits for the sender's diamond
 * balance to reach zero. Another opens the box-odds dialog for id 201 and reads its grid cells in
 * order. The third opens the full gift dialog, switches to its second page and taps the first bag
 * cell. Each test logs in with its own account, so server state from one test does not leak into
 * another.
 */
package com.garrovia.chat.common.view.gift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.dialog.GiftBoxInfoDialog;
import com.garrovia.chat.common.manager.GiftManager;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.net.entity.PanelGifts;
import com.garrovia.chat.login.Accounts;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/** The older one-tab gift panel (GiftDialog.show3), the bag tab's item explanation and the gift-box odds table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class GiftPanelsTest {
    /**
     * Reads data.diamond from money/balance for the given token. Checked exceptions are wrapped in
     * IllegalStateException, so the method declares none and the polling lambda in the send test
     * can call it directly.
     */
    static long diamonds(String token) {
        try {
            return Sessions.call("money/balance", new JsonObject(), token).getAsJsonObject("data").get("diamond").getAsLong();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void oldPanelSendsTheChosenCount() throws Exception {
        // The registered account only receives the gift; the logged-in account pays for it.
        LoginResponse her = Accounts.register("13760000021", 2);
        LoginResponse me = Sessions.logIn("13760000022", 1);
        Sessions.call("v2/checkin/exec", new JsonObject(), me.getToken());
        JsonObject task = new JsonObject();
        task.addProperty("taskId", 2);
        Sessions.call("task/openRedPacket", task, me.getToken());
        // The check-in plus the task-2 red packet must leave exactly 10 diamonds, because the
        // final wait for a zero balance depends on this starting amount.
        assertEquals(10, diamonds(me.getToken()));
        // A plain set-up activity hosts the panel, and its lifecycle scope is the scope that
        // loadGift runs in.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<PanelGifts> loaded = new AtomicReference<>();
        // loadGift hands over PanelGifts through a Kotlin callback, which must return
        // Unit.INSTANCE when written in Java. The AtomicReference carries the value out of the
        // lambda.
        GiftManager.Companion.getInstance().loadGift(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(host), g -> {
            loaded.set(g);
            return kotlin.Unit.INSTANCE;
        });
        Looping.until(() -> loaded.get() != null);
        // The loaded gift set is passed as the only tab, with the registered account's uid as the
        // recipient.
        GiftDialog.Companion.show3(host, Collections.singletonList(loaded.get()), her.getUid(), null, "chat", "gift");
        // The count list is ready once its adapter reports four options.
        Looping.until(() -> {
            RecyclerView counts = host.findViewById(R.id.rvCount);
            return counts != null && counts.getAdapter() != null && counts.getAdapter().getItemCount() == 4;
        });
        RecyclerView counts = host.findViewById(R.id.rvCount);
        // Scrolls first so the row at position 1 gets bound, because
        // findViewHolderForAdapterPosition returns null for a row that is not bound.
        counts.scrollToPosition(1);
        Looping.until(() -> counts.findViewHolderForAdapterPosition(1) != null);
        View ten = counts.findViewHolderForAdapterPosition(1).itemView;
        // Position 1 is expected to be the count 10. Sending it is then expected to use up the
        // whole 10-diamond balance.
        assertEquals("10", ((TextView) ten.findViewById(R.id.tvCount)).getText().toString());
        ten.findViewById(R.id.llCount).performClick();
        host.findViewById(R.id.btnSend).performClick();
        // The send is confirmed on the server: the balance must fall from 10 to 0.
        Looping.until(() -> diamonds(me.getToken()) == 0);
    }

    @Test
    public void giftBoxOddsAreListedUnderTheHeader() throws Exception {
        // Only a session is needed, because the dialog fetches the odds for box 201 itself.
        Sessions.logIn("13760000023", 1);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GiftBoxInfoDialog.Companion.show(host, 201);
        // More than three items means at least one data cell has arrived beyond the three header
        // cells.
        Looping.until(() -> {
            RecyclerView rows = host.findViewById(R.id.rvGift);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 3;
        });
        assertEquals("幸运礼盒", ((TextView) host.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView rows = host.findViewById(R.id.rvGift);
        // An explicit measure and layout, 900 px wide and up to 4000 px tall, gives the
        // RecyclerView room to attach every cell as a child, so that getChildCount covers the
        // whole table.
        rows.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 900, 4000);
        List<String> cells = new ArrayList<>();
        // Each child is read as a TextView: the grid holds one text per cell, in adapter order.
        for (int i = 0; i < rows.getChildCount(); i++) cells.add(((TextView) rows.getChildAt(i)).getText().toString());
        // 15 cells are the 3 header cells plus four rows of three cells each: name, value and
        // probability.
        assertEquals(15, cells.size());
        // Cells 0 to 5 are the header followed by the first gift row.
        assertEquals(java.util.Arrays.asList("礼物名称", "价值/钻石", "概率", "小心心", "1", "50%"), cells.subList(0, 6));
        // Cells 12 to 14 are the last gift row.
        assertEquals(java.util.Arrays.asList("告白气球", "520", "5%"), cells.subList(12, 15));
    }

    @Test
    public void bagItemTappedAgainExplainsItself() throws Exception {
        LoginResponse other = Accounts.register("13760000024", 2);
        LoginResponse me = Sessions.logIn("13760000025", 1);
        // Three of item 102 are placed in the bag, so the explanation must report a count of 3.
        Sessions.grantBag(me.getUid(), "102", 3);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The show/height callback is a no-op that returns Unit, because only the dialog's views
        // are inspected.
        GiftManager.Companion.getInstance().showGiftDialog(host, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(host),
                other.getUid(), "chat", "gift", host, (show, height) -> kotlin.Unit.INSTANCE);
        Looping.until(() -> host.findViewById(R.id.vpGift) != null);
        ((androidx.viewpager2.widget.ViewPager2) host.findViewById(R.id.vpGift)).setCurrentItem(1);
        // A one-element array lets the polling lambda store the grid it finds.
        RecyclerView[] bag = new RecyclerView[1];
        Looping.until(() -> {
            // The fragments are scanned again on every poll, because the bag fragment and its view
            // may not exist yet right after the page change.
            for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof GiftBagFragment && f.getView() != null) bag[0] = f.getView().findViewById(R.id.rvGift);
            }
            return bag[0] != null && bag[0].getChildCount() > 0;
        });
        // The first cell starts highlighted, so one tap opens its explanation.
        bag[0].getChildAt(0).performClick();
        Looping.until(() -> host.findViewById(R.id.tvInfo) != null);
        // The explanation's name and count views are siblings of tvInfo, so they are looked up
        // through its parent.
        View explanation = (View) host.findViewById(R.id.tvInfo).getParent();
        // The name and count must match item 102 and the 3 granted above.
        assertEquals("玫瑰", ((TextView) explanation.findViewById(R.id.tvName)).getText().toString());
        assertEquals("3", ((TextView) explanation.findViewById(R.id.tvNum)).getText().toString());
    }
}
