package com.garrovia.chat.login;

import android.view.View;

import com.garrovia.chat.Looping;
import com.garrovia.chat.common.util.ClickThrottle;

import java.lang.reflect.Field;

/**
 * A tap as a user makes it, seconds after any other: ClickThrottle keeps the last click's time per
 * process, and Robolectric's clock starts again for each test, so an earlier test's click would
 * count as a repeat.
 */
public final class Taps {
    private Taps() {}

    public static void tap(View view) throws ReflectiveOperationException {
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(ClickThrottle.INSTANCE, 0L);
        ClickThrottle.INSTANCE.setLastValue(0);
        Looping.tap(view);
    }
}
