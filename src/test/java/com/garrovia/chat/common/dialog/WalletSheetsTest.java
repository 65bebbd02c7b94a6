package com.garrovia.chat.common.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.manager.RouterManager;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.login.Toasts;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The buy-diamonds sheet and the VIP sheet, against the stand-ins that leave every payment unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class WalletSheetsTest {
    static int items(AppCompatActivity host, int list) {
        RecyclerView rv = host.findViewById(list);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** A page's recharge link; the server's chargeType answers native pay. */
    static void openRechargeSheet() {
        // The sheet keeps itself in a static field until it closes; each test starts as a new process.
        BuyDiamondListDialog.Companion.setInstance(null);
        RouterManager.INSTANCE.parseRouter2Page("/wallet/rechargePop", null);
    }

    @Test
    public void buyDiamondsAsksForTheAgreementThenForThePayApp() throws Exception {
        Sessions.logIn("13730000041", 1);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        openRechargeSheet();
        Looping.until(() -> items(host, R.id.goodsRecyclerView) == 4);
        assertEquals(2, items(host, R.id.paymentRecyclerView));
        Looping.tap(host.findViewById(R.id.button));
        Looping.until(() -> "请阅读并同意《用户充值协议》".equals(Toasts.latest()));
        ((CheckBox) host.findViewById(R.id.checkBox)).setChecked(true);
        Looping.tap(host.findViewById(R.id.button));
        // The server's default platform is Alipay, which isn't installed here.
        Looping.until(() -> host.getString(R.string.alipay_install_tips).equals(Toasts.latest()));
    }

    @Test
    public void vipSheetOffersPlansAndAssetsItCanAfford() throws Exception {
        LoginResponse me = Sessions.logIn("13730000042", 1);
        Sessions.call("v2/checkin/exec", new JsonObject(), me.getToken());
        JsonObject task = new JsonObject();
        task.addProperty("taskId", 2);
        Sessions.call("task/openRedPacket", task, me.getToken());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BuyVipDialog.Companion.show(host, result -> kotlin.Unit.INSTANCE);
        Looping.until(() -> items(host, R.id.rvPayType) == 4);
        assertEquals(3, items(host, R.id.rvPrice));
        RecyclerView methods = host.findViewById(R.id.rvPayType);
        // The first plan is 30 yuan: 300 diamonds, more than the 10 this user has.
        View diamondRow = methods.getChildAt(2);
        assertEquals("300钻石支付", ((TextView) diamondRow.findViewById(R.id.titleTv)).getText().toString());
        assertFalse(diamondRow.isEnabled());
        // The plans stand side by side: the second, 78 yuan, is chosen and the diamond price follows it.
        Looping.tap(((RecyclerView) host.findViewById(R.id.rvPrice)).getChildAt(1));
        assertEquals("780钻石支付", ((TextView) methods.getChildAt(2).findViewById(R.id.titleTv)).getText().toString());
        methods.getChildAt(1).performClick();
        Looping.tap(host.findViewById(R.id.tvPay));
        Looping.until(() -> host.getString(R.string.wechat_install_tips).equals(Toasts.latest()));
        assertTrue(host.findViewById(R.id.tvPay) != null);
    }

    @Test
    public void buyDiamondsOnAnHonorPhoneOrdersAndTheStoreLeavesItUnpaid() throws Exception {
        ShadowBuild.setBrand("HONOR");
        LoginResponse me = Sessions.logIn("13730000043", 1);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        openRechargeSheet();
        Looping.until(() -> items(host, R.id.paymentRecyclerView) == 3);
        RecyclerView platforms = host.findViewById(R.id.paymentRecyclerView);
        View honor = platforms.getChildAt(2);
        assertEquals("荣耀支付", ((TextView) honor.findViewById(R.id.nameTv)).getText().toString());
        honor.performClick();
        ((CheckBox) host.findViewById(R.id.checkBox)).setChecked(true);
        Looping.tap(host.findViewById(R.id.button));
        // The server issued the order; the Honor store stand-in answers unpaid, and nothing is credited.
        Looping.until(() -> Toasts.latest() != null && Toasts.latest().startsWith("支付失败"));
        assertEquals(0, GiftAndRedPacketTest.diamonds(me.getToken()));
    }
}
