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

/** Giving a shop item (StoreSendDialog): the count stays within what the bag holds, and the server's refusal is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class StoreSendTest {
    @Test
    public void countIsCappedAndAnItemNotHeldIsRefused() throws Exception {
        LoginResponse friend = Accounts.register("13760000071", 2);
        Sessions.logIn("13760000072", 1);
        AppCompatActivity host = CommonDialogsTest.host();
        AtomicBoolean sent = new AtomicBoolean();
        StoreSendDialog.Companion.showDialog(host, new StoreSendBean("p9", "座驾", 3, "", Collections.emptyList(), "", "",
                friend.getUid(), "", "小红"), ok -> {
            sent.set(true);
            return kotlin.Unit.INSTANCE;
        });
        Looping.until(() -> host.findViewById(R.id.tvConfirm) != null);
        assertEquals("小红", ((TextView) host.findViewById(R.id.tvName)).getText().toString());
        host.findViewById(R.id.tvMore).performClick();
        assertEquals("3", ((TextView) host.findViewById(R.id.tvNumber)).getText().toString());
        assertFalse(host.findViewById(R.id.ctvAdd).isEnabled());
        host.findViewById(R.id.ctvSub).performClick();
        assertEquals("2", ((TextView) host.findViewById(R.id.tvNumber)).getText().toString());
        // Nothing of it is in this user's bag: the server says so and the dialog stays.
        host.findViewById(R.id.tvConfirm).performClick();
        Looping.until(() -> "背包中没有足够的物品".equals(Toasts.latest()));
        assertFalse(sent.get());
        assertNotNull(host.findViewById(R.id.tvConfirm));
    }
}
