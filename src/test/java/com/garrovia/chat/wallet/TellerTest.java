/*
 * Exercises the withdrawal screens under Robolectric: TellerActivity's amount list and its checks,
 * the payout-account bind form inside TellerBindThirdTipActivity, and the gold-for-diamonds
 * ExchangeActivity. Gold is earned through Earnings.roses at 5 gold a rose, so 200 roses make the
 * 1000 gold the withdrawal test waits for, and 20 make the 100 of the exchange test. SMS codes are
 * read with StubServer.lastSmsCode. WeChat replies are handed straight to the app's WX entry
 * activities, and screens that the app starts are built by hand from the intents it sent.
 */
package com.garrovia.chat.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.login.ui.code.PhoneCodeActivity;
import com.garrovia.chat.mine.R;
import com.garrovia.chat.stub.server.StubServer;
import com.garrovia.chat.wallet.ui.teller.ExchangeActivity;
import com.garrovia.chat.wallet.ui.teller.TellerActivity;
import com.garrovia.chat.wallet.ui.teller.TellerBindThirdTipActivity;
import com.garrovia.chat.wallet.ui.teller.fragment.TellerBindBankFragment;
import com.google.gson.JsonObject;
import com.prireria.zajy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.login.databinding.ActivityPhoneCodeBinding;
import app.mine.binding.ActivityExchangeBinding;
import app.mine.binding.TellerBindBankBinding;
import app.mine.binding.TellerBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawal, its payout account and the gold-for-diamonds exchange. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class TellerTest {
    /**
     * findViewHolderForAdapterPosition gives null for a position with no laid-out holder, and
     * .itemView would then throw. Callers use this only after the list has loaded.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The bind form is a fragment in the host, found by type among the attached fragments, so this
     * must run after setup(). The AssertionError turns a missing form into a plain test failure.
     */
    private static TellerBindBankBinding bankForm(TellerBindThirdTipActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof TellerBindBankFragment) return ((TellerBindBankFragment) f).getBinding();
        }
        throw new AssertionError("no bank form");
    }

    /**
     * Strings come from the app's resources, so the assertions follow the app's wording without
     * copying it.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void withdrawChecksRunInOrder() throws Exception {
        LoginResponse me = Sessions.logIn("13720000301", 1);
        // The controller is kept so the screen can later be paused and resumed to reload the
        // balance.
        org.robolectric.android.controller.ActivityController<TellerActivity> screen =
                Robolectric.buildActivity(TellerActivity.class).setup();
        TellerActivity page = screen.get();
        TellerBinding view = page.getBinding();
        // All three amount rows must be loaded before any row is clicked.
        Looping.until(() -> view.recyclerView.getAdapter().getItemCount() == 3);
        // One channel per payout way, the bank unbound yet.
        assertEquals(3, view.rgTeller.getChildCount());

        // A tap with no amount picked shows the tips text and the teller_money_tips toast.
        Looping.tap(view.payBtn);
        assertEquals(View.VISIBLE, view.buyTipsTv.getVisibility());
        assertEquals(text(R.string.teller_money_tips), Earnings.toast());

        // Clicking the row's bgCheck view picks the first amount. With no gold yet, the next tap
        // fails on gold_not_enough.
        row(view.recyclerView, 0).findViewById(R.id.bgCheck).performClick();
        Looping.tap(view.payBtn);
        assertEquals(text(R.string.gold_not_enough), Earnings.toast());

        // With 1000 gold the amount can be withdrawn; the phone is bound, the real name is not.
        Earnings.roses(me.getUid(), 200);
        // Pausing and resuming makes the screen reload its balance, which then reads 1000: 200
        // roses at 5 gold.
        screen.pause().resume();
        Looping.until(() -> "1000".contentEquals(view.diamondAmountTv.getText()));
        row(view.recyclerView, 0).findViewById(R.id.bgCheck).performClick();
        Looping.tap(view.payBtn);
        View decor = page.getWindow().getDecorView();
        // The real-name tip appears anywhere in the window once the amount and gold checks pass;
        // the flow stops there.
        Looping.until(() -> Earnings.withText(decor, text(R.string.teller_real_name_tip)) != null);
        // No audit dialog: nothing was applied for.
        assertNull(Earnings.withText(decor, "申请提现成功"));
    }

    @Test
    public void bankCardBindsThroughTheSmsCode() throws Exception {
        LoginResponse me = Sessions.logIn("13720000302", 1);
        // teller_bind_type 0 gives the bank-card form, as the clCard visibility check below
        // confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TellerBindThirdTipActivity.class)
                .putExtra("teller_bind_type", 0).putExtra("MORE_CARD", 1);
        TellerBindThirdTipActivity host = Robolectric.buildActivity(TellerBindThirdTipActivity.class, intent).setup().get();
        TellerBindBankBinding view = bankForm(host);
        assertEquals(View.VISIBLE, view.clCard.getVisibility());

        view.etBankCardNumber.setText("6222021234567890");
        // The card field regroups digits in fours with spaces as they are set, so 6222021234567890
        // reads 6222 0212 3456 7890.
        assertEquals("6222 0212 3456 7890", view.etBankCardNumber.getText().toString());
        view.etPhoneNumber.setText("13720000312");
        view.etName.setText("张三");
        // Confirm stays disabled with three fields filled, and turns on once the fourth, the ID
        // number, is set.
        assertFalse(view.confirmButton.isEnabled());
        view.etCardNumber.setText("110101199003070000");
        assertTrue(view.confirmButton.isEnabled());

        // Without the agreement nothing is sent.
        Looping.tap(view.confirmButton);
        // A short fixed wait lets any request go out. No SMS code recorded for the card's phone
        // means nothing was sent.
        Looping.idle(java.time.Duration.ofMillis(300));
        assertNull(StubServer.lastSmsCode("13720000312"));
        view.agreementCheck.setChecked(true);
        Looping.tap(view.confirmButton);
        // Earnings.started drains started intents until PhoneCodeActivity shows up. Its SITE_KEY
        // extra is 13 for this bind.
        Intent next = Earnings.started(PhoneCodeActivity.class);
        assertEquals(13, next.getIntExtra("SITE_KEY", 0));

        // The code sent to the card's phone binds the card, which then shows as a payout channel.
        PhoneCodeActivity code = Robolectric.buildActivity(PhoneCodeActivity.class, next).setup().get();
        ActivityPhoneCodeBinding cells = code.getBinding();
        // The code sent to the card's phone is typed one digit per cell across the six cells. The
        // app then goes on to TellerActivity, which the next call waits for.
        String sms = StubServer.lastSmsCode("13720000312");
        View[] edits = {cells.code1Edit, cells.code2Edit, cells.code3Edit, cells.code4Edit, cells.code5Edit, cells.code6Edit};
        for (int i = 0; i < 6; i++) ((android.widget.EditText) edits[i]).setText(sms.substring(i, i + 1));
        Earnings.started(TellerActivity.class);
        // Robolectric does not launch started intents itself, so a new TellerActivity is built to
        // see the bound card.
        TellerActivity teller = Robolectric.buildActivity(TellerActivity.class).setup().get();
        // Three channels again, one now labelled with the bound card's last four digits, 7890.
        Looping.until(() -> teller.getBinding().rgTeller.getChildCount() == 3);
        boolean shown = false;
        for (int i = 0; i < teller.getBinding().rgTeller.getChildCount(); i++) {
            shown |= ((RadioButton) teller.getBinding().rgTeller.getChildAt(i)).getText().toString().contains("尾号7890");
        }
        assertTrue(shown);
    }

    @Test
    public void bankCardErrorShowsUnderItsField() throws Exception {
        Sessions.logIn("13720000303", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TellerBindThirdTipActivity.class)
                .putExtra("teller_bind_type", 0);
        TellerBindThirdTipActivity host = Robolectric.buildActivity(TellerBindThirdTipActivity.class, intent).setup().get();
        TellerBindBankBinding view = bankForm(host);
        // A four-digit card number is rejected, and the error shows in tvBankTip under its field.
        view.etBankCardNumber.setText("6222");
        view.etPhoneNumber.setText("13720000303");
        view.etName.setText("李四");
        view.agreementCheck.setChecked(true);
        Looping.tap(view.confirmButton);
        Looping.until(() -> view.tvBankTip.getVisibility() == View.VISIBLE);
        assertEquals("银行卡号有误", view.tvBankTip.getText().toString());
    }

    @Test
    public void wechatAndAlipayBindsEndInTheAppsFailurePath() throws Exception {
        Sessions.logIn("13720000305", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TellerBindThirdTipActivity.class)
                .putExtra("teller_bind_type", 1);
        TellerBindThirdTipActivity host = Robolectric.buildActivity(TellerBindThirdTipActivity.class, intent).setup().get();
        View button = host.findViewById(R.id.btn_teller_bind);
        Looping.tap(button);
        assertEquals(text(R.string.wechat_install_tips), Earnings.toast());

        // WeChat's entry activity hands its authorisation reply to the bind page listening on
        // EVENT_WX_LOGIN; the server can't bind through a sign-in service here and refuses.
        SendAuth.Resp reply = new SendAuth.Resp();
        reply.errCode = 0;
        reply.code = "wx-code";
        // Only create() is run, because onResp is called by hand right after. The entry activity
        // finishes itself once it gets a reply.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        entry.onResp(reply);
        assertTrue(entry.isFinishing());
        // The server's refusal reaches the user as this toast, and the wait covers the
        // asynchronous call.
        Looping.until(() -> "第三方授权不可用，请使用手机号登录".equals(Earnings.toast()));
        // Every started intent is drained and none may open TellerActivity, so a refused bind
        // never returns to the withdrawal page.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent().getClassName().equals(TellerActivity.class.getName()));
        }

        // Alipay, with its app present, asks the server to sign an authorisation, which it refuses too.
        android.content.pm.PackageInfo alipay = new android.content.pm.PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        TellerBindThirdTipActivity ali = Robolectric.buildActivity(TellerBindThirdTipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TellerBindThirdTipActivity.class).putExtra("teller_bind_type", 2)).setup().get();
        // The WeChat part left a toast with the same text, so the toasts are reset first.
        // Otherwise the wait below would pass at once.
        org.robolectric.shadows.ShadowToast.reset();
        Looping.tap(ali.findViewById(R.id.btn_teller_bind));
        Looping.until(() -> "第三方授权不可用，请使用手机号登录".equals(Earnings.toast()));
    }

    @Test
    public void exchangeGoldForDiamonds() throws Exception {
        LoginResponse me = Sessions.logIn("13720000304", 2);
        // 20 roses at 5 gold each give the 100 gold the balance shows.
        Earnings.roses(me.getUid(), 20);
        ExchangeActivity page = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        ActivityExchangeBinding view = page.getBinding();
        // The adapter is checked for null before counting, as it may not be set yet when the wait
        // starts.
        Looping.until(() -> view.recyclerView.getAdapter() != null && view.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("100", view.balanceTv.getText().toString());

        // With no level picked, the tap toasts 请选择兑换档位. The level at position 1 costs more than
        // the 100 gold held, giving 金币不足.
        Looping.tap(view.exchangeTv);
        assertEquals("请选择兑换档位", Earnings.toast());
        row(view.recyclerView, 1).performClick();
        Looping.tap(view.exchangeTv);
        assertEquals("金币不足", Earnings.toast());

        // Position 0 costs exactly the 100 gold, so the gold balance drops to 0 and the server's
        // diamond balance becomes 10.
        row(view.recyclerView, 0).performClick();
        Looping.tap(view.exchangeTv);
        Looping.until(() -> Earnings.withText(page.getWindow().getDecorView(), "兑换成功") != null);
        assertEquals("0", view.balanceTv.getText().toString());
        // The button is enabled again after a successful exchange.
        assertTrue(view.exchangeTv.isEnabled());
        JsonObject balance = Sessions.call("money/balance", new JsonObject(), me.getToken()).getAsJsonObject("data");
        assertEquals("10", balance.get("diamond").getAsString());
    }
}
