/*
 * Robolectric tests for the "mine" pages reached from settings: password, feedback, privacy and
 * message switches, call prices, visitors, teenager mode, the about screen and the effects screen.
 * Each test logs in with its own phone number through Sessions, builds one activity with
 * Robolectric, drives its views through the Ui helpers, and waits with Looping until the screen or
 * the server shows the expected change. Server state is checked by calling endpoints such as
 * customer/login, userMessageSetting/info and user/info directly with the session token. Dialogs
 * that sit inside the activity's content view are found with popup; sheets outside it are searched
 * through Ui.root.
 */
package com.garrovia.chat.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.dialog.BuildInfoDialog;
import com.garrovia.chat.common.manager.PickPhotoBean;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.util.StringHelper;
import com.garrovia.chat.feed.Ui;
import com.garrovia.chat.login.ui.code.PhoneCodeActivity;
import com.garrovia.chat.mine.ui.about.view.AboutActivity;
import com.garrovia.chat.mine.ui.effect.SettingsFaceunityActivity;
import com.garrovia.chat.mine.ui.feedback.FeedbackActivity;
import com.garrovia.chat.mine.ui.password.view.PasswordSetActivity;
import com.garrovia.chat.mine.ui.permissionset.view.MsgPermissionSetActivity;
import com.garrovia.chat.mine.ui.permissionset.view.PermissionSetActivity;
import com.garrovia.chat.mine.ui.permissionset.view.PrivateSetActivity;
import com.garrovia.chat.mine.ui.seeme.view.WhoSeeMeActivity;
import com.garrovia.chat.mine.ui.teenager.view.CloseTeenagerDialog;
import com.garrovia.chat.mine.ui.teenager.view.OpenTeenagerDialog;
import com.garrovia.chat.mine.ui.teenager.view.TeenagerModeActivity;
import com.garrovia.chat.stub.server.StubServer;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password, feedback, privacy, visitors, teenager mode and about (the other rows of settings). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class MinePagesTest {

    /** The popup of that class shown over the activity, or null. */
    private static <T> T popup(android.app.Activity activity, Class<T> cls) {
        // Only direct children of the activity's content frame are checked, so a dialog nested
        // deeper is not found here.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // A child counts only if it is both of the requested class and shown, meaning it and
            // all its ancestors are visible and attached. A dismissed or hidden instance is
            // skipped, and the first match in child order is returned.
            if (cls.isInstance(content.getChildAt(i)) && content.getChildAt(i).isShown()) return cls.cast(content.getChildAt(i));
        }
        return null;
    }

    @Test
    public void passwordNeedsTwoMatchingEntriesAndIsSaved() throws Exception {
        String phone = "13750000141";
        // The session must exist before the SMS is sent, because the code is requested for the
        // logged-in phone.
        Sessions.logIn(phone, 2);
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        // Sending the code first is what gives StubServer.lastSmsCode a value for this phone. That
        // code then goes to the screen as its INFO_KEY extra.
        Sessions.call("sms/send", sms, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordSetActivity.class)
                .putExtra("INFO_KEY", StubServer.lastSmsCode(phone));
        PasswordSetActivity set = Robolectric.buildActivity(PasswordSetActivity.class, intent).setup().get();
        EditText password = set.findViewById(R.id.passwordEdit), confirm = set.findViewById(R.id.passwordConfirmEdit);
        View button = set.findViewById(R.id.confirmButton);
        password.setText("abc1234");
        confirm.setText("abc1234");
        // With seven characters, matching entries still leave the button disabled. The
        // eight-character password below is accepted, so seven is under the length the screen
        // allows.
        assertFalse(button.isEnabled());
        password.setText("abcd1234");
        confirm.setText("abcd1235");
        // Both entries are eight characters but differ in the last one, so the click goes through
        // and the mismatch tip is what must appear.
        Ui.click(button);
        TextView tip = set.findViewById(R.id.passwordTipsTv);
        assertTrue(tip.isShown());
        assertEquals(set.getString(R.string.password_confirm_error), tip.getText().toString());

        confirm.setText("abcd1234");
        Ui.click(button);
        // The screen finishing is the sign that the save went through. The login that follows
        // shows the new password really took effect on the server.
        Looping.until(set::isFinishing);
        JsonObject login = new JsonObject();
        login.addProperty("account", phone);
        // The login endpoint takes the MD5 of the password, built with the same StringHelper the
        // app uses, and must answer code 200.
        login.addProperty("password", StringHelper.INSTANCE.md5("abcd1234"));
        assertEquals(200, Sessions.call("customer/login", login, null).get("code").getAsInt());
    }

    @Test
    public void feedbackWithPhotoIsSent() throws Exception {
        Sessions.logIn("13750000142", 2);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An 8x8 PNG is written into the cache so the picked media points at a real image file
        // that the upload can read.
        File file = new File(feedback.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setFileName(file.getName());
        // What the picker hands back once a photo is chosen.
        feedback.getPickPhotoAdapter().getPhotoPickerManager().getResultEvent()
                .setValue(new PickPhotoBean(0, Collections.singletonList(media), null, false, 0));
        ((EditText) feedback.findViewById(R.id.contentEdit)).setText("反馈内容0142");
        // title_right is the send action. The activity finishing, followed by the feedback_success
        // toast, shows the send worked.
        Ui.click(feedback.findViewById(R.id.title_right));
        Looping.until(feedback::isFinishing);
        // CertificationTest.lastToast is shared from another test class and returns the most
        // recent toast text.
        assertEquals(feedback.getString(R.string.feedback_success), CertificationTest.lastToast());
    }

    @Test
    public void privacySwitchNeedsVipAndOffersIt() throws Exception {
        LoginResponse me = Sessions.logIn("13750000143", 2);
        PrivateSetActivity privacy = Robolectric.buildActivity(PrivateSetActivity.class).setup().get();
        // The screen gets half a second of looper time to load its state before the switch is
        // touched.
        Looping.idle(Duration.ofMillis(500));
        View location = privacy.findViewById(R.id.sb_localtion);
        // The click is wrapped in a pressed state, the way a finger tap would be, rather than just
        // calling performClick alone.
        location.setPressed(true);
        location.performClick();
        location.setPressed(false);
        // Without VIP, tapping the location switch brings up BuyVipDialog instead of toggling.
        Looping.until(() -> popup(privacy, com.garrovia.chat.common.dialog.BuyVipDialog.class) != null);
        // The sheet offers its ways to pay once its plans have come.
        Looping.until(() -> {
            // The pay-type list lives in the sheet's own view tree, so it is looked up from
            // Ui.root and not from the activity.
            androidx.recyclerview.widget.RecyclerView pay = Ui.root(privacy).findViewById(com.garrovia.chat.common.R.id.rvPayType);
            return pay != null && pay.getChildCount() > 0;
        });
        // The refused switch must leave isHideLocation at 0 on the server.
        JsonObject settings = Sessions.call("userMessageSetting/info", new JsonObject(), me.getToken()).getAsJsonObject("data");
        assertEquals(0, settings.get("isHideLocation").getAsInt());
    }

    @Test
    public void messageSettingSwitchIsSaved() throws Exception {
        LoginResponse me = Sessions.logIn("13750000148", 2);
        MsgPermissionSetActivity settings = Robolectric.buildActivity(MsgPermissionSetActivity.class).setup().get();
        android.widget.CompoundButton fate = settings.findViewById(R.id.sb_love_connect);
        // Waiting until the switch shows checked means the saved settings have loaded, so the
        // click turns the setting off rather than acting on a default.
        Looping.until(fate::isChecked);
        fate.setPressed(true);
        fate.performClick();
        fate.setPressed(false);
        // The server is polled until isEnableFateRecommend reads 0. Checked exceptions from the
        // call are rethrown as AssertionError, so the lambda only throws unchecked errors and a
        // failed call fails the test.
        Looping.until(() -> {
            try {
                return Sessions.call("userMessageSetting/info", new JsonObject(), me.getToken())
                        .getAsJsonObject("data").get("isEnableFateRecommend").getAsInt() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void pickedCallPriceIsSavedAsThatTier() throws Exception {
        Sessions.logIn("13750000171", 2);
        PermissionSetActivity prices = Robolectric.buildActivity(PermissionSetActivity.class).setup().get();
        com.garrovia.chat.common.widget.itemview.ItemView voice = prices.findViewById(R.id.item_audio_call_price);
        // The screen has loaded the current voice price once the item shows "20".
        Looping.until(() -> "20".equals(voice.getContent()));
        Ui.click(voice);
        View root = Ui.root(prices);
        // The wheel sheet is attached outside the activity's content view, so both the lookup and
        // the visibility wait go through Ui.root.
        Looping.until(() -> root.findViewById(R.id.wvMid) != null && root.findViewById(R.id.wvMid).isShown());
        ((com.contrarywind.view.WheelView) root.findViewById(R.id.wvMid)).setCurrentItem(1);
        Ui.click(root.findViewById(R.id.tv_sure));
        // The screen reads the settings again after the save: the 40 tier's price, not its id.
        Looping.until(() -> "40".equals(voice.getContent()));
    }

    @Test
    public void visitorsAreBlurredForMenWithoutVip() throws Exception {
        // The visitor is a second account made by Ui.otherUser; only its token is kept.
        String visitor = Ui.otherUser("13750000144", 2).get("token").getAsString();
        LoginResponse me = Sessions.logIn("13750000145", 1);
        JsonObject visit = new JsonObject();
        visit.addProperty("targetUid", me.getUid());
        // The visitor opening this user's profile is what records the visit shown in the list.
        Sessions.call("home/userInfo", visit, visitor);

        WhoSeeMeActivity visitors = Robolectric.buildActivity(WhoSeeMeActivity.class).setup().get();
        RecyclerView rows = visitors.findViewById(R.id.recyclerView);
        Looping.until(() -> rows.getChildCount() > 0);
        // A user without VIP sees the become-member bar, and each row shows only the blurred
        // nickname.
        assertTrue(visitors.findViewById(R.id.llBecomeMember).isShown());
        TextView blurred = rows.getChildAt(0).findViewById(R.id.tvNickNameBlurry);
        assertTrue(blurred.isShown());
        // The blurred nickname still carries the visitor's name; trim drops padding around the
        // text.
        assertEquals("测试0144", blurred.getText().toString().trim());
    }

    @Test
    public void teenagerModeOpensWithCodeAndCloses() throws Exception {
        LoginResponse me = Sessions.logIn("13750000146", 2);
        TeenagerModeActivity teen = Robolectric.buildActivity(TeenagerModeActivity.class).setup().get();
        View root = Ui.root(teen);
        Ui.click(teen.findViewById(R.id.ctvComplete));
        // There are four code boxes. No confirm button is pressed below, so filling the last box
        // has to be enough to submit.
        int[] boxes = {R.id.code1Edit, R.id.code2Edit, R.id.code3Edit, R.id.code4Edit};
        Looping.until(() -> popup(teen, OpenTeenagerDialog.class) != null);
        // Digits 1 to 4 go into boxes 1 to 4, so the code entered is "1234".
        for (int i = 0; i < 4; i++) ((EditText) root.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        TextView status = teen.findViewById(R.id.tvTeenagerStatus);
        // contentEquals is used because getText returns a CharSequence, which may not be a String.
        Looping.until(() -> teen.getString(R.string.teenager_on).contentEquals(status.getText()));
        assertEquals(1, ProfileEditTest.me(me.getToken()).get("teenState").getAsInt());
        // While teen mode is on, pressing back must not finish the screen.
        teen.onBackPressed();
        assertFalse(teen.isFinishing());

        // With the mode now on, the same button opens CloseTeenagerDialog instead of
        // OpenTeenagerDialog.
        Ui.click(teen.findViewById(R.id.ctvComplete));
        Looping.until(() -> popup(teen, CloseTeenagerDialog.class) != null);
        // The same "1234" that opened the mode must close it, and the server's teenState drops to
        // 0.
        for (int i = 0; i < 4; i++) ((EditText) root.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        Looping.until(() -> teen.getString(R.string.teenager_off).contentEquals(status.getText()));
        assertEquals(0, ProfileEditTest.me(me.getToken()).get("teenState").getAsInt());
    }

    @Test
    public void forgottenTeenPasswordIsResetBySms() throws Exception {
        String phone = "13750000154";
        JsonObject open = new JsonObject();
        open.addProperty("password", StringHelper.INSTANCE.md5("1234"));
        // Teen mode is turned on server-side with the MD5 of "1234" before the app session starts,
        // so the screen opens in the on state.
        Sessions.call("user/openTeenMode", open, Ui.otherUser(phone, 2).get("token").getAsString());
        Sessions.logIn(phone, 2);
        TeenagerModeActivity teen = Robolectric.buildActivity(TeenagerModeActivity.class).setup().get();
        Ui.click(teen.findViewById(R.id.ctvComplete));
        Looping.until(() -> popup(teen, CloseTeenagerDialog.class) != null);
        // The "reset password" words in the dialog's text.
        TextView content = Ui.root(teen).findViewById(R.id.dialogContent);
        android.text.Spanned text = (android.text.Spanned) content.getText();
        // The first ClickableSpan in the dialog text is called directly, standing in for a tap on
        // those words.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(content);
        Intent sent = Ui.opened(PhoneCodeActivity.class);
        // The code screen is expected to be opened with SITE_KEY 9.
        assertEquals(9, sent.getIntExtra("SITE_KEY", 0));
        PhoneCodeActivity code = Robolectric.buildActivity(PhoneCodeActivity.class, sent).setup().get();
        String sms = StubServer.lastSmsCode(phone);
        int[] cells = {R.id.code1Edit, R.id.code2Edit, R.id.code3Edit, R.id.code4Edit, R.id.code5Edit, R.id.code6Edit};
        // Each of the six cells gets one character of the SMS code; for example, code "123456"
        // puts "3" in the third cell.
        for (int i = 0; i < 6; i++) ((EditText) code.findViewById(cells[i])).setText(sms.substring(i, i + 1));
        // A correct code leads back to a fresh TeenagerModeActivity, which must now show the mode
        // as off.
        Intent back = Ui.opened(TeenagerModeActivity.class);
        TeenagerModeActivity after = Robolectric.buildActivity(TeenagerModeActivity.class, back).setup().get();
        assertEquals(after.getString(R.string.teenager_off), ((TextView) after.findViewById(R.id.tvTeenagerStatus)).getText().toString());
    }

    @Test
    public void teenagerModeStaysOnForWrongCode() throws Exception {
        String phone = "13750000149";
        JsonObject open = new JsonObject();
        open.addProperty("password", StringHelper.INSTANCE.md5("1234"));
        // The mode is turned on with "1234" before logging in, so "9999" typed below cannot match.
        Sessions.call("user/openTeenMode", open, Ui.otherUser(phone, 2).get("token").getAsString());
        LoginResponse me = Sessions.logIn(phone, 2);
        TeenagerModeActivity teen = Robolectric.buildActivity(TeenagerModeActivity.class).setup().get();
        TextView status = teen.findViewById(R.id.tvTeenagerStatus);
        assertEquals(teen.getString(R.string.teenager_on), status.getText().toString());
        Ui.click(teen.findViewById(R.id.ctvComplete));
        Looping.until(() -> popup(teen, CloseTeenagerDialog.class) != null);
        View root = Ui.root(teen);
        int[] boxes = {R.id.code1Edit, R.id.code2Edit, R.id.code3Edit, R.id.code4Edit};
        for (int box : boxes) ((EditText) root.findViewById(box)).setText("9");
        // A full second passes, so a late reply to the wrong code would have had time to change
        // the label before it is checked.
        Looping.idle(Duration.ofSeconds(1));
        assertEquals(teen.getString(R.string.teenager_on), status.getText().toString());
        assertEquals(1, ProfileEditTest.me(me.getToken()).get("teenState").getAsInt());
    }

    @Test
    public void fiveTapsOnVersionOpenBuildPanel() throws Exception {
        Sessions.logIn("13750000147", 2);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The looper runs four seconds before tapping, so work the screen starts on opening has
        // finished first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        View version = about.findViewById(R.id.versionTv);
        // Four taps must not open the panel; only the fifth does.
        for (int i = 0; i < 4; i++) version.performClick();
        assertNull(popup(about, BuildInfoDialog.class));
        version.performClick();
        Looping.until(() -> popup(about, BuildInfoDialog.class) != null);
    }

    @Test
    public void effectsScreenOpensWithItsPanelToggledFromThePreview() throws Exception {
        Sessions.logIn("13750000155", 2);
        // A plain activity is set up before the router is asked to navigate, and only the intent
        // it starts is checked.
        Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        // Camera and storage permissions are granted before routing so the effects screen opens
        // without requesting them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.garrovia.chat.common.manager.RouterManager.INSTANCE.toEffect();
        Intent opened = Ui.opened(SettingsFaceunityActivity.class);
        SettingsFaceunityActivity effect = Robolectric.buildActivity(SettingsFaceunityActivity.class, opened).setup().get();
        View panel = effect.getBinding().faceUnityView, icon = effect.getBinding().effectIv;
        // Tapping the preview hides the effects panel and shows the effect icon. Tapping the icon
        // swaps them back.
        effect.getBinding().textureView.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, icon.getVisibility());
    }
}
