/*
 * Tests for the friend filter screen. open() logs in, builds FilterHomeActivity and waits until
 * its view model has loaded the filter from the server. It then changes the purpose through the
 * view model, as the selector dialog would. With that change pending, saving writes the filter to
 * the server, posts a list refresh on the event bus and closes the screen, while leaving without
 * saving brings up a confirmation dialog instead. open() fills the activity and vm fields that the
 * tests read.
 */
package com.garrovia.chat.home.filter;

import androidx.lifecycle.ViewModelProvider;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.home.R;
import com.garrovia.chat.home.ui.filter.FilterHomeActivity;
import com.garrovia.chat.home.ui.filter.vm.FilterViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import databinding.ActivityHomeFilterBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** /home/filter: the friend filter loads, a changed purpose saves and refreshes the home list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class FilterHomeTest {
    private FilterHomeActivity activity;
    private FilterViewModel vm;

    private LoginResponse open(String phone) throws Exception {
        LoginResponse me = Sessions.logIn(phone, 1);
        activity = Robolectric.buildActivity(FilterHomeActivity.class).setup().get();
        // Using the activity as owner returns the activity's own view model instance, not a fresh
        // one.
        vm = new ViewModelProvider(activity).get(FilterViewModel.class);
        // Both the result and its data must be present, so the purpose change below lands on the
        // loaded filter.
        Looping.until(() -> vm.getFilterResult().getValue() != null && vm.getFilterResult().getValue().getData() != null);
        // The purpose selector's choice, as its dialog hands it on.
        vm.updatePurpose((ActivityHomeFilterBinding) activity.getBinding(), "结婚");
        return me;
    }

    @Test
    public void saveStoresFilterAndRefreshesList() throws Exception {
        LoginResponse me = open("13740000031");
        // A one-element array lets the observer lambda set the flag; observeForever needs no
        // lifecycle owner.
        boolean[] refreshed = {false};
        // Only a true payload on the refresh key counts.
        LiveEventBus.get("HOME_REFRESH_LIST_KEY").observeForever(v -> refreshed[0] = Boolean.TRUE.equals(v));
        Looping.tap(activity.findViewById(R.id.title_right));
        // Saving must both close the screen and post the refresh before the server value is read.
        Looping.until(() -> activity.isFinishing() && refreshed[0]);
        assertEquals("结婚", HomeScreens.api("home/getMakeFriendCond", me.getToken())
                .getAsJsonObject("data").get("purpose").getAsString());
    }

    @Test
    public void newUserSeesTheWholeAgeRange() throws Exception {
        open("13740000132");
        // open() has changed only the purpose, so the age label still shows the full default
        // range.
        assertEquals("18-60", ((android.widget.TextView) activity.findViewById(R.id.ageTv)).getText().toString());
    }

    @Test
    public void leavingWithChangesAsksToSave() throws Exception {
        open("13740000032");
        // finish() is held back while the purpose change is unsaved; 300 ms of idle time lets the
        // confirmation dialog appear.
        activity.finish();
        Looping.idle(java.time.Duration.ofMillis(300));
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(R.id.confirmTv));
        assertTrue(activity.findViewById(R.id.confirmTv).isShown());
    }
}
