/*
 * Drives RefreshEmptyRecyclerView through the blacklist screen. With no active network, the first
 * load shows the network-error panel and hides both the empty text and the list. Once the network
 * is restored, tapping the panel's reload button loads again. Because the fresh account has no
 * blocked users, the empty text then shows with the screen's own message and the error panel
 * hides. The shadow connectivity manager is switched off before the activity starts so the first
 * load already sees no network.
 */
package com.garrovia.chat.common.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.mine.ui.black.view.BlackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** RefreshEmptyRecyclerView's empty and network-error states, through the blacklist screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class RefreshEmptyTest {
    @Test
    public void offlineShowsTheErrorPanelAndReloadShowsTheEmptyList() throws Exception {
        Sessions.logIn("13760000041", 1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(cm);
        // Keeps the current network info so it can be put back for the reload.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // No active network info and an inactive default network together make the device look
        // offline.
        network.setActiveNetworkInfo(null);
        network.setDefaultNetworkActive(false);
        BlackActivity page = Robolectric.buildActivity(BlackActivity.class).setup().get();
        RefreshEmptyRecyclerView state = page.getBinding().stateView;
        // The first load fails, so the error panel alone becomes visible.
        Looping.until(() -> state.getD().networkErrorLayout.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, state.getD().emptyTv.getVisibility());
        assertEquals(View.GONE, state.getD().recyclerView.getVisibility());
        // Back online, the panel's reload asks again and the empty list says so.
        network.setActiveNetworkInfo(online);
        network.setDefaultNetworkActive(true);
        // The reload button in the error panel starts a fresh load now that the network is back.
        Looping.tap(state.getD().networkErrorLayout.reloadBtn);
        Looping.until(() -> state.getD().emptyTv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, state.getD().networkErrorLayout.getRoot().getVisibility());
        // The empty text is the blacklist screen's own message, showing the view takes its text
        // from the page.
        assertEquals(page.getString(com.garrovia.chat.mine.R.string.black_empty_tips), ((TextView) state.getD().emptyTv).getText().toString());
    }
}
