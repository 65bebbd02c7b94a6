/*
 * Checks message picking on the report screen. openWith registers a peer, logs the app in,
 * delivers two messages from the peer and opens the screen for that peer, waiting until the later
 * message's row is laid out. ReportIMManager is a shared singleton, so openWith resets it before
 * each open, and the tests read the picked messages back from it. Rows are found as in
 * ChatTest.row, but without scrolling the list first.
 */
package com.garrovia.chat.im;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.manager.ReportIMManager;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.page.RouterHelper;
import com.garrovia.chat.im.view.MessageReportActivity;
import com.tencent.imsdk.v2.InMemoryImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting chat messages (/im/report): the user picks messages from the history and confirms back to the report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class MessageReportTest {
    static MessageReportActivity openWith(String me, String peer) throws Exception {
        String otherUid = ChatTest.register(peer, 2).get("uid").getAsString();
        LoginResponse login = Sessions.logIn(me, 1);
        InMemoryImServer.deliver(otherUid, login.getUid(), V2TIMManager.getMessageManager().createTextMessage("加我私聊"));
        InMemoryImServer.deliver(otherUid, login.getUid(), V2TIMManager.getMessageManager().createTextMessage("先转账"));
        // Clears picks left in the shared manager by an earlier test, so the emptiness check
        // reflects only this screen.
        ReportIMManager.Companion.getInstance().reset();
        // What the report screen's "select chat messages" row calls.
        RouterHelper.INSTANCE.navigateWithString("/im/report", otherUid);
        Intent open = ChatTest.started(MessageReportActivity.class);
        MessageReportActivity screen = Robolectric.buildActivity(MessageReportActivity.class, open).setup().visible().get();
        Looping.until(() -> row(screen, "先转账") != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return screen;
    }

    /**
     * No scroll happens first, so only rows already laid out are searched; null when none shows
     * the text.
     */
    static View row(MessageReportActivity screen, String text) {
        RecyclerView rv = screen.findViewById(R.id.rv_msg);
        ChatTest.frame();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (ChatTest.texts(rv.getChildAt(i), new ArrayList<>()).contains(text)) return rv.getChildAt(i);
        }
        return null;
    }

    @Test
    public void pickedMessageIsKeptOnConfirm() throws Exception {
        MessageReportActivity screen = openWith("13710000017", "13710000018");
        View sure = screen.findViewById(R.id.tv_sure);
        // Confirm starts disabled while nothing is picked.
        assertFalse(sure.isEnabled());

        row(screen, "先转账").performClick();
        Looping.until(sure::isEnabled);
        Looping.tap(sure);
        // Confirming finishes the screen and leaves the pick stored in the manager.
        assertTrue(screen.isFinishing());
        assertFalse(ReportIMManager.Companion.getInstance().isMsgMapEmpty());
    }

    @Test
    public void selectAllPicksEveryMessage() throws Exception {
        MessageReportActivity screen = openWith("13710000019", "13710000020");
        Looping.tap(screen.findViewById(R.id.tvRight));
        View sure = screen.findViewById(R.id.tv_sure);
        // getAddingAll stays true while select-all is still adding messages, so both conditions
        // are awaited.
        Looping.until(() -> sure.isEnabled() && !ReportIMManager.Companion.getInstance().getAddingAll());
        for (String text : new String[] {"加我私聊", "先转账"}) {
            // Each row's check box must show checked.
            assertTrue(((android.widget.CheckedTextView) row(screen, text).findViewById(R.id.ctv_check)).isChecked());
        }
    }
}
