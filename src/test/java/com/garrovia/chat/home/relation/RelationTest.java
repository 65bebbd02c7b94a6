/*
 * Tests for the follows and fans lists. Each test sets up a relation on the server through
 * follow/action, or none at all. It then opens RelationActivity with the page code under INFO_KEY,
 * "1" for follows and "2" for fans, and waits for the other user's name "对方" plus the last four
 * digits. In the third test the follows list is empty and the device is marked online, so the
 * other user must appear as a recommendation.
 */
package com.garrovia.chat.home.relation;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.home.HomeScreens;
import com.garrovia.chat.home.ui.relation.view.RelationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.robolectric.Shadows.shadowOf;

/** /contact/relation: follows and fans pages list the users from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class RelationTest {
    private RelationActivity open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelationActivity.class).putExtra("INFO_KEY", page);
        // setup() runs the activity to resumed, so the list starts loading at once.
        return Robolectric.buildActivity(RelationActivity.class, intent).setup().get();
    }

    @Test
    public void followedUserOnFollowsPage() throws Exception {
        JsonObject other = HomeScreens.other("13740000062", 2);
        LoginResponse me = Sessions.logIn("13740000061", 1);
        // The viewer follows the other user: the viewer's token, the target's uid under userId,
        // and action 1.
        HomeScreens.api("follow/action", me.getToken(), "userId", other.get("uid").getAsString(), "action", 1);
        RelationActivity a = open("1");
        Looping.until(() -> HomeScreens.byText(a.getWindow().getDecorView(), "对方0062") != null);
    }

    @Test
    public void followerOnFansPage() throws Exception {
        JsonObject other = HomeScreens.other("13740000064", 2);
        LoginResponse me = Sessions.logIn("13740000063", 1);
        // Reversed: the other user's token follows the viewer, so the viewer gains a fan.
        HomeScreens.api("follow/action", other.get("token").getAsString(), "userId", me.getUid(), "action", 1);
        RelationActivity a = open("2");
        Looping.until(() -> HomeScreens.byText(a.getWindow().getDecorView(), "对方0064") != null);
    }

    @Test
    public void emptyFollowsPageRecommendsUsers() throws Exception {
        // This user is created but not followed, so it can only appear as a recommendation.
        HomeScreens.other("13740000066", 2);
        Sessions.logIn("13740000065", 1);
        // The device is online: the empty page tells "no users" from "no network" by this.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The internet capability is attached to the active network, which is what the online
        // check reads.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        RelationActivity a = open("1");
        // "对方0066" shows although nothing was followed, so it comes from the recommendation list.
        Looping.until(() -> HomeScreens.byText(a.getWindow().getDecorView(), "对方0066") != null);
    }
}
