/*
 * Covers reward-style popups: the no-diamond topup prompt, the home screen's register reward
 * followed by the recommended list, the once-a-day perfect-info prompt, and two guide dialogs
 * shown directly. started and reward are shared helpers that other test classes call as well.
 * startAgain imitates a fresh launch by clearing the home popup state before building
 * HomeActivity, so popups meant to appear only once can be checked on a second start. Launched
 * screens are identified by the class name in the component of each recorded intent.
 */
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
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.home.ui.home.view.HomeActivity;
import com.garrovia.chat.common.manager.WalletManager;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.net.entity.RewardBean;
import com.garrovia.chat.login.Accounts;
import com.garrovia.chat.mine.ui.edit.detail.view.EditorActivity;
import com.garrovia.chat.wallet.ui.topup.TopupNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Recharge prompt and the home screen's reward/recommend popups, through their openers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class RewardPopupsTest {
    /** Waits for the app to start that screen, passing over others it started meanwhile. */
    static Intent started(Class<?> screen) throws InterruptedException {
        // One-element array so the lambda can hand the match out; a Java lambda can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        Looping.until(() -> {
            // getNextStartedActivity removes each recorded intent as it returns it, so every poll
            // drains the queue; non-matching intents are dropped, and a later match overwrites an
            // earlier one.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Intents without a component are skipped so getClassName is never called on null.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static RewardBean reward(String uid, String nickname) {
        // Only some fields carry test values: the first string is the tip asserted by the
        // advantage guide, the ninth the button label asserted by the message guide, and uid and
        // nickname come from the arguments; the rest are empty or zero.
        return new RewardBean("送你10钻石", "注册奖励", "", "10", "", uid, "", "", "去看看", nickname, "", "", 0, 0);
    }

    @Test
    public void noDiamondPromptOpensTheNativeTopupMarkedWithItsSource() throws Exception {
        Sessions.logIn("13760000001", 1);
        AppCompatActivity host = CommonDialogsTest.host();
        // The second argument is the source; the test expects it to reach the topup screen as the
        // INFO_KEY extra.
        WalletManager.INSTANCE.showTopupForNoDiamond(host, "tips");
        Looping.until(() -> host.findViewById(R.id.topupBtn) != null);
        Looping.tap(host.findViewById(R.id.topupBtn));
        assertEquals("tips", started(TopupNewActivity.class).getStringExtra("INFO_KEY"));
        // The prompt must also close itself once the topup screen is started.
        Looping.until(() -> host.findViewById(R.id.topupBtn) == null);
    }

    /** A later start of the app (a new process: the popup manager's flags start clear) opens the home once the reward list has come. */
    static HomeActivity startAgain() throws Exception {
        // Clears the home popup manager's flags, as a new process would, so the next HomeActivity
        // decides its popups from scratch.
        StubApp.homePopupsAsNew();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Popups are decided from the reward list, which arrives after creation; waiting for it
        // and then idling 300 ms gives any popup time to appear before callers assert it is
        // absent.
        Looping.until(() -> HomeDialogManager.INSTANCE.getRewardList() != null);
        Looping.idle(java.time.Duration.ofMillis(300));
        return home;
    }

    @Test
    public void aNewMansHomeShowsHisRewardsInTurnAndTheRecommendedWomanIsGreeted() throws Exception {
        // She is registered before he logs in, so she is among the newest women offered to him.
        LoginResponse her = Accounts.register("13760000002", 2);
        HomeActivity home = HomeScreens.home("13760000003", 1);
        Looping.until(() -> CommonDialogsTest.withText(home.getWindow().getDecorView(), "送你10钻石") != null);
        // The manager must record that the register reward was shown; this flag is what keeps it
        // from showing again on the second start below.
        assertEquals(true, HomeDialogManager.INSTANCE.getRegisterRewardShown());
        // Closing the register reward brings the next popup: the newest women to greet.
        Looping.tap(home.findViewById(R.id.ivClose));
        Looping.until(() -> {
            RecyclerView rv = home.findViewById(R.id.rvRewards);
            // The recommended list counts as loaded only once it has two rows; the first is
            // expected to be her account.
            return rv != null && rv.getChildCount() == 2;
        });
        assertEquals("用户0002", ((TextView) ((RecyclerView) home.findViewById(R.id.rvRewards)).getChildAt(0)
                .findViewById(R.id.nicknameTv)).getText().toString());
        // Tapping the avatar greets the woman in that row and closes the list; greeted then counts
        // his greetings to her, expected to be exactly one.
        Looping.tap(home.findViewById(R.id.avatar));
        Looping.until(() -> home.findViewById(R.id.rvRewards) == null);
        assertEquals(1, CommonDialogsTest.greeted(HomeScreens.user, her));
        // A second start does not show the register reward again.
        HomeActivity again = startAgain();
        assertNull(again.findViewById(R.id.ivClose));
        assertNull(again.findViewById(R.id.rvRewards));
    }

    @Test
    public void aNewWomansHomeShowsThePerfectInfoRewardLeadingToTheProfileEditor() throws Exception {
        Sessions.logIn("13760000004", 2);
        // The popup waits a day after it was last shown: the app stores the wall clock's time, and
        // Robolectric's clock, which the day is read from, starts at 0, so it is set to the wall clock.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(System.currentTimeMillis()));
        // The home must open only after the clock is moved, or the day check would read the stored
        // time as being in the future.
        HomeActivity home = HomeScreens.openHome();
        Looping.until(() -> home.findViewById(R.id.confirmButton) != null);
        assertEquals("完善资料领取奖励", ((TextView) home.findViewById(R.id.tipText)).getText().toString());
        Looping.tap(home.findViewById(R.id.confirmButton));
        started(EditorActivity.class);
        // Shown once a day: a second start does not show it again.
        assertNull(startAgain().findViewById(R.id.confirmButton));
    }

    @Test
    public void maleMessageGuideShowsTheRewardAndLeadsToTheEditor() throws Exception {
        Sessions.logIn("13760000005", 1);
        AppCompatActivity host = CommonDialogsTest.host();
        // Empty uid and nickname suffice here, since only the button label and the stored guide
        // flag are checked.
        TakeOffSingleDialog.Companion.show(host, reward("", ""));
        Looping.until(() -> host.findViewById(R.id.buttonTv) != null);
        assertEquals("去看看", ((TextView) host.findViewById(R.id.buttonTv)).getText().toString());
        // Showing the dialog is expected to mark the guide as seen under this key, which is
        // checked as soon as the dialog appears.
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
        // The tip shows the reward's first string.
        assertEquals("送你10钻石", ((TextView) host.findViewById(R.id.tvTip)).getText().toString());
        Looping.tap(host.findViewById(R.id.btnGo));
        started(com.garrovia.chat.mine.ui.avatarcertificate.view.AuthorizationAgreeActivity.class);
    }
}
