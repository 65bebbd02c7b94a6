package com.garrovia.chat.common.dialog;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.manager.HomeDialogManager;
import com.garrovia.chat.common.manager.WalletManager;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.net.entity.RewardBean;
import com.garrovia.chat.common.net.entity.RewardListResponse;
import com.garrovia.chat.login.Accounts;
import com.garrovia.chat.mine.ui.edit.detail.view.EditorActivity;
import com.garrovia.chat.wallet.ui.topup.TopupNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Recharge prompt and the home screen's reward/recommend popups, through their openers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class RewardPopupsTest {
    /** Waits for the app to start that screen, passing over others it started meanwhile. */
    static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        Looping.until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static RewardBean reward(String uid, String nickname) {
        return new RewardBean("送你10钻石", "注册奖励", "", "10", "", uid, "", "", "去看看", nickname, "", "", 0, 0);
    }

    @Test
    public void noDiamondPromptOpensTheNativeTopupMarkedWithItsSource() throws Exception {
        Sessions.logIn("13760000001", 1);
        AppCompatActivity host = CommonDialogsTest.host();
        WalletManager.INSTANCE.showTopupForNoDiamond(host, "tips");
        Looping.until(() -> host.findViewById(R.id.topupBtn) != null);
        Looping.tap(host.findViewById(R.id.topupBtn));
        assertEquals("tips", started(TopupNewActivity.class).getStringExtra("INFO_KEY"));
        Looping.until(() -> host.findViewById(R.id.topupBtn) == null);
    }

    @Test
    public void maleRewardsShowInTurnAndTheRecommendedUserIsGreeted() throws Exception {
        LoginResponse her = Accounts.register("13760000002", 2);
        LoginResponse me = Sessions.logIn("13760000003", 1);
        AppCompatActivity host = CommonDialogsTest.host();
        HomeDialogManager.INSTANCE.setStage(0);
        HomeDialogManager.INSTANCE.setRewardList(new ArrayList<>(Arrays.asList(
                new RewardListResponse(1, Collections.singletonList(reward("", ""))),
                new RewardListResponse(4, Arrays.asList(reward(her.getUid(), "小红"), reward(her.getUid(), "小蓝"))))));
        HomeDialogManager.INSTANCE.showHomeDialogList(host);
        Looping.until(() -> CommonDialogsTest.withText(host.getWindow().getDecorView(), "送你10钻石") != null);
        // Closing the register reward brings the next popup: two recommended users.
        Looping.tap(host.findViewById(R.id.ivClose));
        Looping.until(() -> {
            RecyclerView rv = host.findViewById(R.id.rvRewards);
            return rv != null && rv.getChildCount() == 2;
        });
        assertEquals("小红", ((TextView) ((RecyclerView) host.findViewById(R.id.rvRewards)).getChildAt(0)
                .findViewById(R.id.nicknameTv)).getText().toString());
        Looping.tap(host.findViewById(R.id.avatar));
        Looping.until(() -> host.findViewById(R.id.rvRewards) == null);
        assertEquals(1, CommonDialogsTest.greeted(me, her));
        // A second round does not show the register reward again.
        HomeDialogManager.INSTANCE.setRewardList(new ArrayList<>(Collections.singletonList(
                new RewardListResponse(1, Collections.singletonList(reward("", ""))))));
        HomeDialogManager.INSTANCE.showHomeDialogList(host);
        Looping.idle(java.time.Duration.ofMillis(300));
        assertNull(host.findViewById(R.id.ivClose));
    }

    @Test
    public void femalePerfectInfoRewardLeadsToTheProfileEditor() throws Exception {
        Sessions.logIn("13760000004", 2);
        AppCompatActivity host = CommonDialogsTest.host();
        HomeDialogManager.INSTANCE.setStage(0);
        HomeDialogManager.INSTANCE.setRewardList(new ArrayList<>(Collections.singletonList(
                new RewardListResponse(3, Collections.singletonList(reward("", ""))))));
        // The popup waits a day after it was last shown (never: 0); Robolectric's clock starts at 0.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofDays(2));
        HomeDialogManager.INSTANCE.showHomeDialogList(host);
        Looping.until(() -> host.findViewById(R.id.confirmButton) != null);
        assertEquals("送你10钻石", ((TextView) host.findViewById(R.id.tipText)).getText().toString());
        Looping.tap(host.findViewById(R.id.confirmButton));
        started(EditorActivity.class);
        // Shown once a day.
        HomeDialogManager.INSTANCE.setPerfectInfoDialogShown(false);
        assertEquals(false, HomeDialogManager.INSTANCE.canShowPerfectInfoDialog());
    }

    @Test
    public void maleMessageGuideShowsTheRewardAndLeadsToTheEditor() throws Exception {
        Sessions.logIn("13760000005", 1);
        AppCompatActivity host = CommonDialogsTest.host();
        TakeOffSingleDialog.Companion.show(host, reward("", ""));
        Looping.until(() -> host.findViewById(R.id.buttonTv) != null);
        assertEquals("去看看", ((TextView) host.findViewById(R.id.buttonTv)).getText().toString());
        assertEquals(true, com.garrovia.chat.common.util.MmkvUtil.INSTANCE.getBoolean2("MALE_MSG_PERFECT_GUIDE", false));
        Looping.tap(host.findViewById(R.id.buttonTv));
        started(EditorActivity.class);
    }

    @Test
    public void femaleAdvantageGuideLeadsToRealPortrait() throws Exception {
        Sessions.logIn("13760000006", 2);
        AppCompatActivity host = CommonDialogsTest.host();
        FullnessInfoAdvantageDialog.Companion.show(host, reward("", ""));
        Looping.until(() -> host.findViewById(R.id.btnGo) != null);
        assertEquals("送你10钻石", ((TextView) host.findViewById(R.id.tvTip)).getText().toString());
        Looping.tap(host.findViewById(R.id.btnGo));
        started(com.garrovia.chat.mine.ui.avatarcertificate.view.AuthorizationAgreeActivity.class);
    }
}
