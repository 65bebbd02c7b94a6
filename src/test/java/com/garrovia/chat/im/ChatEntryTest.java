package com.garrovia.chat.im;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.im.view.P2PMessageActivity;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.InMemoryImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The profile's chat button into the one-to-one chat, and the peer's acts seen in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class ChatEntryTest {
    @Test
    public void peersReadReceiptAndRevokeUpdateRows() throws Exception {
        JsonObject other = ChatTest.register("13780000006", 1);
        LoginResponse me = Sessions.logIn("13780000005", 2);
        String otherUid = other.get("uid").getAsString();
        String slip = InMemoryImServer.deliver(otherUid, me.getUid(), V2TIMManager.getMessageManager().createTextMessage("说错话了"));
        P2PMessageActivity chat = ChatTest.open(otherUid);
        Looping.until(() -> ChatTest.shows(chat, "说错话了"));
        ((EditText) chat.findViewById(R.id.et_text)).setText("没关系");
        Looping.tap(chat.findViewById(R.id.tv_send));
        Looping.until(() -> ChatTest.row(chat, "没关系") != null);
        assertEquals(View.GONE, ChatTest.row(chat, "没关系").findViewById(R.id.iv_peer_read).getVisibility());

        // He reads the chat: she sees her message marked read.
        InMemoryImServer.markRead(otherUid, me.getUid());
        Looping.until(() -> ChatTest.row(chat, "没关系").findViewById(R.id.iv_peer_read).getVisibility() == View.VISIBLE);
        // He recalls his message: its row turns into the recall notice.
        InMemoryImServer.revoke(otherUid, me.getUid(), slip);
        Looping.until(() -> ChatTest.shows(chat, chat.getString(com.garrovia.chat.common.R.string.revoke_tips_other)));
        assertEquals(null, ChatTest.row(chat, "说错话了"));
    }
}
