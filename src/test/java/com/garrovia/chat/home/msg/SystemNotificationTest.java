/*
 * A single test for the system notification screen of account "1001". A notice delivered before
 * the screen opens must show from history, and a second one delivered while the screen is open
 * must show as well.
 */
package com.garrovia.chat.home.msg;

import android.content.Intent;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.ImBean;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.home.ui.home.view.SystemNotificationActivity;
import com.tencent.imsdk.v2.InMemoryImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** /sys/notification: system messages from the official account "1001", earlier and live ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class SystemNotificationTest {
    /**
     * Delivers one custom message from "1001" to the given uid.
     */
    private static void notice(String to, String title) {
        // The JSON payload is built by concatenation; the title also serves as the message's
        // description argument.
        String data = "{\"type\":1,\"title\":\"" + title + "\",\"buttonText\":\"查看\",\"styleType\":1}";
        InMemoryImServer.deliver("1001", to, V2TIMManager.getMessageManager()
                .createCustomMessage(data.getBytes(StandardCharsets.UTF_8), title, null));
    }

    @Test
    public void historyThenLiveNotice() throws Exception {
        LoginResponse me = Sessions.logIn("13740000111", 1);
        notice(me.getUid(), "欢迎加入");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemNotificationActivity.class)
                .putExtra("INFO_KEY", new ImBean("1001", "", "系统通知", 0));
        SystemNotificationActivity a = Robolectric.buildActivity(SystemNotificationActivity.class, intent).setup().get();
        // The notice delivered before opening must appear from history.
        Looping.until(() -> HomeScreens.byText(a.getWindow().getDecorView(), "欢迎加入") != null);
        // Delivered while the screen is open, so it must arrive live.
        notice(me.getUid(), "资料审核通过");
        Looping.until(() -> HomeScreens.byText(a.getWindow().getDecorView(), "资料审核通过") != null);
    }
}
