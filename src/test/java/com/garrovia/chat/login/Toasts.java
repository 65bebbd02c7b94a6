package com.garrovia.chat.login;

import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/** The text of the latest toast: AppToast shows its text in a TextView of its own. */
public final class Toasts {
    private Toasts() {}

    public static String latest() {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() instanceof TextView
                ? ((TextView) toast.getView()).getText().toString() : null;
    }
}
