/*
 * Drives the diamond top-up screen under Robolectric against the server reached through Sessions.
 * Each test logs in its own phone number, opens TopupNewActivity and waits for its four goods
 * before acting. Alipay is made to look installed by registering its package, and the WeChat path
 * is fed a PayResp through the app's pay callback activity. Orders are then read back from
 * recharge/orderQuery with the user's token, so the assertions check what the server recorded as
 * well as what the screen shows.
 */
package com.garrovia.chat.wallet;

import android.content.pm.PackageInfo;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.http.entity.ApiSuccessResponse;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.wallet.ui.coupon.CouponActivity;
import com.garrovia.chat.wallet.ui.coupon.vm.CouponViewModel;
import com.garrovia.chat.common.net.entity.PayInfoBean;
import com.garrovia.chat.common.util.GsonUtil;
import com.garrovia.chat.wallet.ui.topup.TopupNewActivity;
import com.garrovia.chat.wallet.ui.topup.vm.TopupViewModel;
import com.google.gson.JsonObject;
import com.prireria.zajy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.mine.binding.TopupNewBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diamond recharge: goods, the agreement, an order that stays unpaid, and WeChat's pay reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class RechargeTest {
    /**
     * setup() takes the activity through create, start and resume. The goods arrive later, so the
     * helper waits until the adapter count is 4, and every test here relies on that count.
     */
    private static TopupNewActivity open() throws Exception {
        TopupNewActivity page = Robolectric.buildActivity(TopupNewActivity.class).setup().get();
        TopupNewBinding view = page.getBinding();
        Looping.until(() -> view.recyclerView.getAdapter().getItemCount() == 4);
        return page;
    }

    /**
     * Registering only the package name with Robolectric's package manager makes Alipay look
     * installed to the app. Tests that expect the Alipay channel call this before opening the
     * page.
     */
    private static void installAlipay() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    /** Taps the coupon row of the recharge page and opens the coupon screen it starts. */
    private static CouponActivity coupons(TopupNewActivity page) throws Exception {
        // Earlier started intents are dropped so that the peek below can only see the one the
        // coupon tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Looping.tap(page.getBinding().tvCoupon);
        // peek waits without taking the intent, so getNextStartedActivity below still returns it.
        Looping.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        // The coupon screen is built from the very intent the page sent, so any extras the page
        // added reach it as they would in the app.
        return Robolectric.buildActivity(CouponActivity.class, next).setup().get();
    }

    /**
     * Returns the order's data object from the query endpoint. The tests assert on its payState,
     * payChannel and userCouponId fields.
     */
    private static JsonObject order(String sn, String token) throws Exception {
        JsonObject query = new JsonObject();
        query.addProperty("sn", sn);
        return Sessions.call("recharge/orderQuery", query, token).getAsJsonObject("data");
    }

    @Test
    public void payCreatesAnOrderThatStaysUnpaid() throws Exception {
        // A number no other test uses gives a fresh account, which is why the diamond balance
        // below starts at "0".
        LoginResponse me = Sessions.logIn("13720000401", 1);
        installAlipay();
        TopupNewActivity page = open();
        TopupNewBinding view = page.getBinding();
        // ViewModelProvider with the same activity as owner returns the instance the page already
        // holds, so the test sees the order number the page stores.
        TopupViewModel vm = new ViewModelProvider(page).get(TopupViewModel.class);
        assertEquals("0", view.tvDiamondBalanceNum.getText().toString());

        // With the agreement unchecked, the tap only toasts. No order is created, so the order
        // number stays null.
        Looping.tap(view.button);
        assertEquals("请阅读并同意《用户充值协议》", Earnings.toast());
        assertNull(vm.getOrderSn());

        view.agreeProtocolCb.setChecked(true);
        Looping.tap(view.button);
        // The order number is set on the view model only after the order request returns, hence
        // the wait.
        Looping.until(() -> vm.getOrderSn() != null);
        JsonObject order = order(vm.getOrderSn(), me.getToken());
        // With Alipay installed, the order is recorded with payChannel 2 and payState 0, and
        // nothing ever pays it.
        assertEquals(0, order.get("payState").getAsInt());
        assertEquals(2, order.get("payChannel").getAsInt());

        // Back from Alipay the state is asked for again: still unpaid, nothing credited.
        vm.checkPayState();
        // This is a fixed wait rather than a condition, because the expected outcome is that
        // nothing changes. No success state is posted and the balance stays "0".
        Looping.idle(Duration.ofMillis(1500));
        assertNull(vm.getPaySuccessState().getValue());
        assertEquals("0", view.tvDiamondBalanceNum.getText().toString());
    }

    @Test
    public void wechatPayReplyChecksTheOrder() throws Exception {
        LoginResponse me = Sessions.logIn("13720000402", 2);
        TopupNewActivity page = open();
        TopupViewModel vm = new ViewModelProvider(page).get(TopupViewModel.class);
        // The order is created straight through the API (productId 1, payMethod 1), bypassing the
        // page. It is then parsed with the app's own Gson into the PayInfoBean that startPay
        // takes.
        JsonObject request = new JsonObject();
        request.addProperty("productId", 1);
        request.addProperty("payMethod", 1);
        PayInfoBean bean = GsonUtil.INSTANCE.getGson().fromJson(
                Sessions.call("v2/recharge/order", request, me.getToken()).get("data"), PayInfoBean.class);
        // Because the page's own order flow was skipped, the channel and order number are set by
        // hand before startPay.
        vm.setPayChannel("wxpay");
        vm.setOrderSn(bean.getSn());
        vm.startPay(page, bean);
        // There is no poll timer yet: startPay alone starts no state check.
        assertNull(vm.getPayCheckTimer());

        // WeChat's pay callback activity hands a paid reply to the waiting payment, which asks the
        // server; the order is unpaid there, so the screen keeps polling.
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // onResp is called directly on a set-up WXPayEntryActivity. errCode 0 is WeChat's success
        // code.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        // The timer appearing shows that the reply reached the view model and that its server
        // check found the order unpaid.
        Looping.until(() -> vm.getPayCheckTimer() != null);
        assertNull(vm.getPaySuccessState().getValue());
        assertNotNull(vm.getOrderSn());
    }

    @Test
    public void couponScreenOpensFromRechargeAndReturnsNone() throws Exception {
        Sessions.logIn("13720000403", 1);
        TopupNewActivity page = open();
        // The user holds no coupon: the list loads empty, and confirming hands back none.
        CouponActivity coupons = coupons(page);
        CouponViewModel vm = new ViewModelProvider(coupons).get(CouponViewModel.class);
        // The list state is null until the coupon request returns.
        Looping.until(() -> vm.getCouponListState().getValue() != null);
        assertTrue(vm.getCouponListState().getValue() instanceof ApiSuccessResponse);
        // A user who was granted no coupon gets a successful response with an empty list.
        assertTrue(vm.getCouponListState().getValue().getData().getList().isEmpty());
        Looping.tap(coupons.getBinding().confirmTv);
        // Confirming with nothing picked still finishes the coupon screen.
        assertTrue(coupons.isFinishing());
    }

    @Test
    public void pickedCouponReachesTheOrder() throws Exception {
        LoginResponse me = Sessions.logIn("13720000411", 1);
        // Coupon 301 is put in the user's bag before the page opens, so the coupon list has
        // exactly one row.
        Sessions.grantBag(me.getUid(), "301", 1);
        installAlipay();
        TopupNewActivity page = open();
        CouponActivity coupons = coupons(page);
        androidx.recyclerview.widget.RecyclerView list = coupons.getBinding().tataList.getD().recyclerView;
        // The wait is on laid-out children, not the adapter count, so the row is really on screen
        // before the clock moves on.
        Looping.until(() -> list.getChildCount() == 1);
        // The countdown ticks on; the coupon, preselected, stays until the user confirms it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Looping.tap(coupons.getBinding().confirmTv);
        Looping.until(coupons::isFinishing);
        // Waiting for the bonus text ensures the page holds the picked coupon before the order is
        // placed.
        Looping.until(() -> "加赠60钻石".equals(page.getBinding().tvCoupon.getText().toString()));

        TopupViewModel vm = new ViewModelProvider(page).get(TopupViewModel.class);
        page.getBinding().agreeProtocolCb.setChecked(true);
        Looping.tap(page.getBinding().button);
        Looping.until(() -> vm.getOrderSn() != null);
        // The order carries userCouponId 301, which shows the pick went into the order request.
        assertEquals("301", order(vm.getOrderSn(), me.getToken()).get("userCouponId").getAsString());
    }
}
