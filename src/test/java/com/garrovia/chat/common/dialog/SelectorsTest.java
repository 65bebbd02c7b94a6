/*
 * Opens the profile editor for a logged-in user, clicks a row to bring up a wheel selector, checks
 * the item the wheels start on, then confirms. The saved profile is read back from the server with
 * me(), which calls user/info and returns its data object. The height test saves a new pick from
 * an empty height. The hometown test first saves a hometown through user/edit and checks that the
 * wheels open on it.
 */
package com.garrovia.chat.common.dialog;

import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.mine.ui.edit.detail.view.EditorActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wheel selectors (single and city), through the profile editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class SelectorsTest {
    static JsonObject me(LoginResponse me) {
        // Checked exceptions are rethrown unchecked so me can be called inside the Looping.until
        // lambdas.
        try {
            return Sessions.call("user/info", new JsonObject(), me.getToken()).getAsJsonObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void heightWheelStartsAtTheDefaultAndSavesThePick() throws Exception {
        LoginResponse me = Sessions.logIn("13760000061", 1);
        EditorActivity page = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // Waits until the height row is attached, since clicks before that may not reach its
        // listener.
        Looping.until(() -> page.getBinding().itemHeight.isAttachedToWindow());
        // The rows ignore taps within half a second of the clock's start (the device's boot).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.getBinding().itemHeight.performClick();
        Looping.until(() -> page.findViewById(R.id.wvMid) != null);
        WheelView wheel = page.findViewById(R.id.wvMid);
        // An empty height starts a man at 170cm.
        assertEquals("170cm", wheel.getAdapter().getItem(wheel.getCurrentItem()));
        // The pick is set by its label through the adapter's index, not a fixed position, so a
        // change to the range or step of heights doesn't break the test.
        wheel.setCurrentItem(wheel.getAdapter().indexOf("175cm"));
        Looping.tap(page.findViewById(R.id.tv_sure));
        // Saving is asynchronous, so user/info is polled until it reports the new height.
        Looping.until(() -> "175cm".equals(me(me).get("height").getAsString()));
    }

    @Test
    public void cityWheelsStartAtTheSavedHometown() throws Exception {
        LoginResponse me = Sessions.logIn("13760000062", 2);
        JsonObject home = new JsonObject();
        // Province and city are saved as numeric ids; the wheels are expected to show the labels
        // asserted below for these two ids.
        home.addProperty("homeProvinceId", 330000);
        home.addProperty("homeCityId", 330200);
        Sessions.call("user/edit", home, me.getToken());
        EditorActivity page = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // The editor loads the profile after setup; waiting for the row's content keeps the wheels
        // from opening before the saved hometown is known.
        Looping.until(() -> page.getBinding().itemHometown.getContent().contains("宁波"));
        // Same one-second advance as in the height test, so the hometown row accepts the click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.getBinding().itemHometown.performClick();
        Looping.until(() -> page.findViewById(R.id.wvRight) != null);
        WheelView province = page.findViewById(R.id.wvLeft), city = page.findViewById(R.id.wvRight);
        assertEquals("浙江", province.getAdapter().getItem(province.getCurrentItem()).toString());
        assertEquals("宁波市", city.getAdapter().getItem(city.getCurrentItem()).toString());
        Looping.tap(page.findViewById(R.id.tv_sure));
        Looping.until(() -> page.findViewById(R.id.wvRight) == null);
        // Confirming without moving the wheels must keep the same city id.
        assertEquals(330200, me(me).get("homeCityId").getAsInt());
    }
}
