/*
 * Robolectric tests of dialogs reached through PhotoPickerManager and of the phone permission
 * explanation on the login cover screen. answer stands in for the system permission prompt. It
 * waits for the activity's last permission request to include the given permission, and then
 * returns one result for every permission in that request. The tests then follow what each answer
 * leads to: the refusal dialog and its settings link, the video gallery, or the explanation being
 * removed.
 */
package com.garrovia.chat.common.dialog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.manager.PhotoPickerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The avatar source picker, the video requirements sheet and the permission-refused dialog, via PhotoPickerManager; the permission explanation, via the phone login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class PickerDialogsTest {
    /** Answers the system's permission prompt as the user does. */
    static void answer(AppCompatActivity host, String permission, boolean grant) throws InterruptedException {
        // The request is made only after the tap has been processed, so the helper waits until the
        // last request includes the permission.
        Looping.until(() -> shadowOf(host).getLastRequestedPermission() != null
                && java.util.Arrays.asList(shadowOf(host).getLastRequestedPermission().requestedPermissions).contains(permission));
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // Every permission in the request gets the same answer; granting also marks them granted
        // on the application, so later permission checks agree with the result.
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result is delivered to the activity directly, as the platform would, and the looper
        // is then run so that anything posted in response takes effect.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void avatarAlbumRefusedExplainsWithTheStorageIcon() throws Exception {
        AppCompatActivity host = CommonDialogsTest.host();
        new PhotoPickerManager().pickFromActivity(host, true, null, 1, true, false, 0);
        Looping.until(() -> {
            RecyclerView samples = host.findViewById(R.id.picList);
            // The source picker is ready when its sample list holds 5 items.
            return samples != null && samples.getAdapter() != null && samples.getAdapter().getItemCount() == 5;
        });
        // The buttons ignore taps within half a second of the clock's start (the device's boot).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The album button asks for storage permission, which answer then refuses.
        Looping.tap(host.findViewById(R.id.albumButton));
        answer(host, Manifest.permission.READ_EXTERNAL_STORAGE, false);
        Looping.until(() -> host.findViewById(R.id.tv_permission) != null);
        assertEquals(host.getString(R.string.request_album_refuse_hint),
                ((TextView) host.findViewById(R.id.tv_permission)).getText().toString());
        ImageView icon = host.findViewById(R.id.iv_permission);
        // The refusal dialog's icon must come from the file permission mipmap, checked through the
        // drawable's source resource id.
        assertEquals(R.mipmap.ic_file_permission, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // "Settings" opens the app's settings page.
        host.findViewById(R.id.tv_setting).performClick();
        // The settings tap starts the application details settings screen.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void videoRequirementsThenTheVideoGallery() throws Exception {
        AppCompatActivity host = CommonDialogsTest.host();
        new PhotoPickerManager().pickVideo(host);
        Looping.until(() -> host.findViewById(R.id.tipsTv) != null);
        // The requirements sheet states the 5-15秒 duration.
        assertTrue(((TextView) host.findViewById(R.id.tipsTv)).getText().toString().contains("5-15秒"));
        Looping.tap(host.findViewById(R.id.btnPickVideo));
        // This time storage is granted, and the gallery activity is expected next; peek leaves the
        // intent in the queue.
        answer(host, Manifest.permission.READ_EXTERNAL_STORAGE, true);
        Looping.until(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().endsWith("PictureSelectorActivity");
        });
    }

    @Test
    public void phoneLoginExplainsThePhonePermissionUntilItIsAnswered() throws Exception {
        // The protocol is marked as agreed in ChannelInfo before the cover screen is built.
        com.garrovia.chat.common.ChannelInfo.INSTANCE.setAgreeProtocol(true);
        AppCompatActivity cover = org.robolectric.Robolectric.buildActivity(
                com.garrovia.chat.login.ui.cover.LoginCoverActivity.class).setup().get();
        // The cover is given 300 ms of main-looper time to settle before its views are used.
        Looping.idle(java.time.Duration.ofMillis(300));
        ((android.widget.CheckBox) cover.findViewById(R.id.agreeProtocolCb)).setChecked(true);
        Looping.tap(cover.findViewById(R.id.phoneIv));
        // The permission tip beside it has a title view of the same id, so the explanation is found by its words.
        String explanation = "手机信息读取权限申请说明";
        Looping.until(() -> com.garrovia.chat.feed.Ui.text(cover.getWindow().getDecorView(), explanation) != null);
        // Refusing the phone permission removes the explanation, so it is shown only until the
        // prompt is answered.
        answer(cover, Manifest.permission.READ_PHONE_STATE, false);
        Looping.until(() -> com.garrovia.chat.feed.Ui.text(cover.getWindow().getDecorView(), explanation) == null);
    }
}
