package com.garrovia.chat;

import com.garrovia.chat.common.base.BaseApplication;
import com.garrovia.chat.common.dialog.BuyDiamondListDialog;
import com.garrovia.chat.common.manager.ActivityStackManager;
import com.garrovia.chat.common.manager.HomeDialogManager;
import com.garrovia.chat.common.manager.AudioCallNotificationManager;
import com.garrovia.chat.common.manager.ImManager;
import com.garrovia.chat.common.manager.RedPacketManager;
import com.garrovia.chat.common.manager.UserManager;
import com.garrovia.chat.common.manager.VideoCallNotificationManager;
import com.garrovia.chat.common.util.AppToast;
import com.garrovia.chat.common.util.ClickThrottle;
import com.garrovia.chat.stub.server.StubServer;
import com.tencent.imsdk.v2.V2TIMManager;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** The app with the server stand-in running and DomainConfig pointed at it, for the start and the tests. */
public class StubApp extends BaseApplication {
    @Override
    public void onCreate() {
        StubServer.startForApp();
        super.onCreate();
        // ARouter initialises once per JVM and keeps that first Application; Robolectric makes a
        // new one for each test, so the routes are pointed at this one.
        try {
            for (String name : new String[] {"com.alibaba.android.arouter.launcher._ARouter",
                    "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                Field context = Class.forName(name).getDeclaredField("mContext");
                context.setAccessible(true);
                context.set(null, this);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The JVM also keeps the app's singletons; a new process starts with no screens, no call,
        // unmuted banners, no call card, diamond sheet or home popup shown, no red packet waiting
        for (Activity old : ActivityStackManager.Companion.getInstance().removeAllActivities()) {
            // The earlier tests' screens are still alive (their lists and chats still listening and
            // asking the server); a new process has none, so they are taken down as the system would.
            Instrumentation system = InstrumentationRegistry.getInstrumentation();
            try {
                system.callActivityOnPause(old);
                system.callActivityOnStop(old);
                system.callActivityOnDestroy(old);
                old.getWindowManager().removeViewImmediate(old.getWindow().getDecorView());
            } catch (RuntimeException e) {
                // a screen whose teardown fails outside its own test is left as it is
            }
        }
        AudioCallNotificationManager.INSTANCE.getOtherActivityViews().clear();
        AudioCallNotificationManager.INSTANCE.getHomeActivityViews().clear();
        VideoCallNotificationManager.INSTANCE.getNotificationsByActivity().clear();
        VideoCallNotificationManager.INSTANCE.getHomeViews().clear();
        BuyDiamondListDialog.Companion.setInstance(null);
        RedPacketManager.Companion.getInstance().clearPackets();
        homePopupsAsNew();
        ImManager.INSTANCE.setNotificationMuted(false);
        UserManager.Companion.getInstance().setMutedFlag(false);
        UserManager.Companion.getInstance().setFrozenFlag(false);
        // and with no toast still waiting from the test before, nor its last click: the click
        // guard keeps the last click's clock time and view while each test's clock starts again.
        AppToast.INSTANCE.getHandler().removeCallbacksAndMessages(null);
        try {
            Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(ClickThrottle.INSTANCE, 0L);
            // nor logged in to IM: the IM stand-in keeps the last test's login (or one still under
            // way when it ended), and the app logs in only when logged out.
            Field im = V2TIMManager.class.getDeclaredField("loginStatus");
            im.setAccessible(true);
            im.setInt(V2TIMManager.getInstance(), V2TIMManager.V2TIM_STATUS_LOGOUT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ClickThrottle.INSTANCE.setLastValue(0);
        // The device is online: its active network reaches the internet.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    /** The home popups as a new process starts them: at no stage, none shown, no reward list fetched. */
    public static void homePopupsAsNew() {
        HomeDialogManager.INSTANCE.setStage(-1);
        HomeDialogManager.INSTANCE.setRegisterDialogShown(false);
        HomeDialogManager.INSTANCE.setPerfectInfoDialogShown(false);
        HomeDialogManager.INSTANCE.setRegisterRewardShown(false);
        HomeDialogManager.INSTANCE.setRewardList(null);
    }
}
