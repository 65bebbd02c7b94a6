package com.garrovia.chat.home;

import com.garrovia.chat.Looping;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.home.ui.commend.HomeCommendFragment;
import com.garrovia.chat.home.ui.home.view.HomeActivity;
import com.garrovia.chat.home.ui.home.view.MineFragment;
import com.garrovia.chat.home.ui.home.view.MsgFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The home screen: its tabs after login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class HomeActivityTest {
    @Test
    public void loginShowsRecommendThenTabsSwitch() throws Exception {
        HomeActivity home = HomeScreens.home("13740000001", 1);
        Looping.until(() -> HomeScreens.tab(home, 0) instanceof HomeCommendFragment);
        Looping.tap(home.findViewById(R.id.clMsg));
        Looping.until(() -> HomeScreens.tab(home, 3) instanceof MsgFragment && HomeScreens.tab(home, 3).isResumed());
        Looping.tap(home.findViewById(R.id.clMine));
        Looping.until(() -> HomeScreens.tab(home, 4) instanceof MineFragment && HomeScreens.tab(home, 4).isResumed());
    }
}
