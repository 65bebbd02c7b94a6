package com.garrovia.chat.wallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.wallet.ui.teller.TellerActivity;
import com.garrovia.chat.wallet.ui.topup.TopupNewActivity;
import com.garrovia.chat.wallet.ui.wallet.WalletActivity;
import com.garrovia.chat.wallet.ui.wallet.WalletRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.binding3.WalletRecordBinding;
import app.refresh.AnimatedLoadingHeader;
import app.refresh.LottieLoadingFooter;
import com.airbnb.lottie.LottieAnimationView;
import app.mine.binding.WalletBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The wallet page's balances and entries, and the records page with its refresh header and footer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class WalletTest {

    @Test
    public void balancesShowAndReloadOnStart() throws Exception {
        LoginResponse me = Sessions.logIn("13720000101", 1);
        Earnings.redPacket(me.getToken());
        ActivityController<WalletActivity> page = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletBinding view = page.get().getBinding();
        Looping.until(() -> "10".contentEquals(view.diamondAmountTv.getText()));
        assertEquals("0", view.goldAmountTv.getText().toString());

        // A rose received while away shows when the page comes back.
        page.pause().stop();
        Earnings.roses(me.getUid(), 1);
        page.restart().start().resume();
        Looping.until(() -> "5".contentEquals(view.goldAmountTv.getText()));
    }

    @Test
    public void entriesOpenTopupWithdrawalAndRecords() throws Exception {
        Sessions.logIn("13720000103", 1);
        WalletActivity page = Robolectric.buildActivity(WalletActivity.class).setup().get();
        WalletBinding view = page.getBinding();
        Looping.tap(view.topupDiamond);
        // The stand-in's recharge type is native: the app's own top-up page, marked as from the wallet.
        assertEquals("5", Earnings.started(TopupNewActivity.class).getStringExtra("INFO_KEY"));
        Looping.tap(view.topupGold);
        Earnings.started(TellerActivity.class);
        Looping.tap(view.titleBar.findViewById(com.garrovia.chat.common.R.id.tv_right));
        Earnings.started(WalletRecordActivity.class);
    }

    @Test
    public void recordsPageAndFilterByCategory() throws Exception {
        LoginResponse me = Sessions.logIn("13720000102", 2);
        Earnings.redPacket(me.getToken());
        Earnings.roses(me.getUid(), 21);
        WalletRecordActivity page = Robolectric.buildActivity(WalletRecordActivity.class).setup().get();
        WalletRecordBinding view = page.getBinding();
        RecyclerView list = view.refreshList.getD().recyclerView;
        Looping.until(() -> list.getAdapter().getItemCount() == 20);

        // The next page follows on load-more: the 21 gifts and the red packet.
        view.refreshList.getD().refreshLayout.autoLoadMore();
        Looping.until(() -> list.getAdapter().getItemCount() == 22);
        // The list's pull header has its frames and the load-more footer its Lottie animation.
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = view.refreshList.getD().refreshLayout;
        // Its 20 frames play forward and back.
        assertEquals(40, ((AnimatedLoadingHeader) refresh.getRefreshHeader()).getAnimationDrawable().getNumberOfFrames());
        LottieAnimationView loading = ((LottieLoadingFooter) refresh.getRefreshFooter()).getLottie();
        assertNotNull(loading.getComposition());

        pick(page, view.tvTitleBar, "其他记录");
        Looping.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("其他记录", view.tvTitleBar.getText().toString());
        // The red packet's 10 diamonds: the row gives the diamond balance after it.
        Looping.until(() -> list.getChildCount() == 1);
        assertEquals("余额：10钻石", ((android.widget.TextView) list.getChildAt(0).findViewById(com.garrovia.chat.common.R.id.tv_wallet_balance)).getText().toString());
        pick(page, view.tvTitleBar, "收益记录");
        Looping.until(() -> list.getAdapter().getItemCount() == 20);
        pick(page, view.tvRight, "近30天");
        assertEquals("近30天", view.tvRight.getText().toString());
        Looping.until(() -> list.getAdapter().getItemCount() == 20);
    }

    /** Opens a popup of the records page and taps the row with that text. */
    private static void pick(WalletRecordActivity page, View opener, String row) throws Exception {
        opener.performClick();
        View decor = page.getWindow().getDecorView();
        Looping.until(() -> Earnings.withText(decor, row) != null);
        Looping.tap((View) Earnings.withText(decor, row).getParent());
    }
}
