/*
 * Drives four profile popups on a bare host activity from CommonDialogsTest.host(). Each test
 * shows a dialog through its Companion and polls with Looping.until until the dialog's views are
 * attached. It then asserts what they show, taps a control and waits for the resulting callback,
 * started screen or dismissal. Sessions.logIn sets the current user where the dialog needs one.
 * RewardPopupsTest.started confirms which screen a tap opened. Java lambdas passed as Kotlin
 * callbacks return kotlin.Unit.INSTANCE because the Kotlin function type expects a Unit result.
 */
package com.garrovia.chat.common.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.net.entity.VideoCardBean;
import com.garrovia.chat.common.net.entity.VideoCardResponse;
import com.garrovia.chat.common.util.MmkvUtil;
import com.garrovia.chat.mine.ui.avatarcertificate.view.AuthorizationAgreeActivity;
import com.garrovia.chat.mine.ui.teenager.view.TeenagerModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Video cards, earnings rules, the teen-mode offer and the user status picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class ProfilePopupsTest {
    @Test
    public void videoCardsListTheirStateAndClose() throws Exception {
        AppCompatActivity host = CommonDialogsTest.host();
        AtomicBoolean closed = new AtomicBoolean();
        // The second card is built with false and a different status label; the assertions below
        // expect its status view at 0.5 alpha, while the first card, built with true, stays at 1.
        VideoCardDialog.Companion.show(host, new VideoCardResponse(Arrays.asList(
                new VideoCardBean("视频卡", "免费视频1分钟", true, "可使用"),
                new VideoCardBean("视频卡", "免费视频3分钟", false, "已过期"))), () -> {
            closed.set(true);
            return kotlin.Unit.INSTANCE;
        });
        // Dialog views attach only after a main-looper pass, so findViewById returns null until
        // then; polling keeps the assertions from running too early.
        Looping.until(() -> host.findViewById(R.id.tvItemContent2) != null);
        assertEquals("免费视频3分钟", ((TextView) host.findViewById(R.id.tvItemContent2)).getText().toString());
        assertEquals(0.5f, host.findViewById(R.id.tvStatus2).getAlpha(), 0.001);
        assertEquals(1f, host.findViewById(R.id.tvStatus1).getAlpha(), 0.001);
        Looping.tap(host.findViewById(R.id.btnClose));
        // The close callback may run after the tap's dismissal work, so the test waits for the
        // flag instead of reading it at once.
        Looping.until(closed::get);
    }

    @Test
    public void earningsRulesListEachRuleAndLeadToRealPortrait() throws Exception {
        Sessions.logIn("13760000031", 2);
        AppCompatActivity host = CommonDialogsTest.host();
        EarningsRuleDialog.Companion.show(host, new java.util.ArrayList<>(Arrays.asList("文字消息 1金币/条", "语音通话 50金币/分钟")));
        Looping.until(() -> host.findViewById(R.id.llTags) != null);
        LinearLayout rules = host.findViewById(R.id.llTags);
        // Rules become children of llTags in list order, so the last child holds the last string
        // passed in.
        assertEquals("语音通话 50金币/分钟", ((TextView) rules.getChildAt(rules.getChildCount() - 1)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.llVerify).getVisibility());
        Looping.tap(host.findViewById(R.id.tvRealHeader));
        // Passes only once a started intent names AuthorizationAgreeActivity; other screens
        // started meanwhile are skipped.
        RewardPopupsTest.started(AuthorizationAgreeActivity.class);
    }

    @Test
    public void teenModeOfferOpensTheTeenagerSettings() throws Exception {
        AppCompatActivity host = CommonDialogsTest.host();
        YoungerDialog.Companion.show(host);
        Looping.until(() -> host.findViewById(R.id.teenagerButton) != null);
        Looping.tap(host.findViewById(R.id.teenagerButton));
        RewardPopupsTest.started(TeenagerModeActivity.class);
        // The dialog is expected to dismiss itself after launching the teenager screen, which is
        // why the button must disappear.
        Looping.until(() -> host.findViewById(R.id.teenagerButton) == null);
    }

    @Test
    public void statusPickerStartsAtTheKeptStatusAndReportsTheChoice() throws Exception {
        LoginResponse me = Sessions.logIn("13760000032", 1);
        // The kept status is stored under a key ending in the uid, so it is written after logIn
        // supplies the uid and before the dialog reads it; with 3 stored, the busy row must start
        // selected.
        MmkvUtil.INSTANCE.putInt2("User_Status_Key_" + me.getUid(), 3);
        AppCompatActivity host = CommonDialogsTest.host();
        AtomicInteger chosen = new AtomicInteger();
        UserStatusDialog.Companion.show(host, s -> {
            chosen.set(s);
            return kotlin.Unit.INSTANCE;
        });
        Looping.until(() -> host.findViewById(R.id.ll_busy) != null);
        assertTrue(host.findViewById(R.id.ll_busy).isSelected());
        // performClick runs the listener synchronously, so the reported value, 2 for the come row,
        // can be checked without looping.
        host.findViewById(R.id.ll_come).performClick();
        assertEquals(2, chosen.get());
        Looping.until(() -> host.findViewById(R.id.ll_come) == null);
    }
}
