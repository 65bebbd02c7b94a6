/*
 * Robolectric tests of ReplyDialog and BirthdayDialog. Each test shows its dialog over a bare
 * activity, records what the callbacks receive in atomic holders, and asserts on those values. The
 * reply test reaches the dialog through ShadowDialog, because it is shown directly and not found
 * through the host's views.
 */
package com.garrovia.chat.common.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.garrovia.chat.Looping;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The reply dialog (tips screen) and the birthday picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class InputDialogsTest {
    @Test
    public void replyDialogSendsTheTrimmedTextAndAudioHandsOn() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<String> sent = new AtomicReference<>();
        AtomicBoolean audio = new AtomicBoolean();
        // As TipsActivity opens it from its reply entry.
        new ReplyDialog(host, text -> {
            sent.set(text);
            return kotlin.Unit.INSTANCE;
        }, () -> {
            audio.set(true);
            return kotlin.Unit.INSTANCE;
        }).show();
        // Running the looper for 200 ms lets show() complete before the latest dialog is fetched.
        Looping.idle(java.time.Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText("  你好呀 ");
        View send = dialog.findViewById(R.id.tv_send);
        // Once text is entered, the send button is visible.
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        // Spaces before and after are removed before the callback, but the text in between is
        // unchanged.
        assertEquals("你好呀", sent.get());
        // The audio button calls the second callback and dismisses the dialog, so isShowing is
        // false afterwards.
        dialog.findViewById(R.id.iv_audio).performClick();
        assertTrue(audio.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void birthdayWithoutADefaultStartsAtTheLatestAllowedDate() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<int[]> picked = new AtomicReference<>();
        // With no default date, the wheels start at their initial position; the cancel callback
        // does nothing.
        BirthdayDialog.Companion.show(host, null, (y, m, d) -> {
            picked.set(new int[]{y, m, d});
            return kotlin.Unit.INSTANCE;
        }, () -> kotlin.Unit.INSTANCE);
        Looping.until(() -> host.findViewById(R.id.tv_sure) != null);
        // Confirming without moving the wheels returns that initial date.
        Looping.tap(host.findViewById(R.id.tv_sure));
        Looping.until(() -> picked.get() != null);
        Calendar now = Calendar.getInstance();
        // Eighteen years back from today.
        assertEquals(now.get(Calendar.YEAR) - 18, picked.get()[0]);
        // Calendar.MONTH counts from 0, so 1 is added: March is 2 in Calendar and is expected here
        // as 3.
        assertEquals(now.get(Calendar.MONTH) + 1, picked.get()[1]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), picked.get()[2]);
    }
}
