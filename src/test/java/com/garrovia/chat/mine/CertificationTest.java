/*
 * Checks the certification pages under the stub app: the real-name form's ID number rule, the face
 * check that this environment refuses, and the centre's two rows. lastToast reads the latest
 * toast, using its TextView when it has one and otherwise Robolectric's recorded text.
 * refusedByFaceService matches the face-service failure prefix. After a refusal the tests assert
 * that the button is usable again and that the server's state field is still 0.
 */
package com.garrovia.chat.mine;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.feed.Ui;
import com.garrovia.chat.mine.ui.avatarcertificate.view.AuthorizationAgreeActivity;
import com.garrovia.chat.mine.ui.certification.view.CertifiCenterActivity;
import com.garrovia.chat.mine.ui.certification.view.CertificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The certification centre (/user/realCenter), real-name (/user/realName) and real-person (/user/realHeader) checks: the ID number rule and the refusing face service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class CertificationTest {

    /** The text of the last toast; AppToast shows its text as the toast's own view. */
    static String lastToast() {
        // Returns null until some toast has been shown.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // Toasts without a TextView fall back to the text Robolectric recorded for the latest
        // toast.
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static boolean refusedByFaceService() {
        String toast = lastToast();
        // startsWith is used, so any text after the fixed prefix still matches.
        return toast != null && toast.startsWith("登录刷脸sdk失败");
    }

    @Test
    public void badIdNumberIsRefusedOnScreen() throws Exception {
        Sessions.logIn("13750000121", 2);
        CertificationActivity real = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        ((EditText) real.findViewById(R.id.etName)).setText("张三");
        ((EditText) real.findViewById(R.id.etIdNum)).setText("110105194912310021");
        Ui.click(real.findViewById(R.id.ctvComplete));
        TextView hint = real.findViewById(R.id.tvIdErrorHint);
        assertTrue(hint.isShown());
        assertEquals(real.getString(R.string.id_number_error_hint), hint.getText().toString());
        assertTrue(real.findViewById(R.id.ctvComplete).isEnabled());
    }

    @Test
    public void validIdNumberReachesFaceCheckWhichRefuses() throws Exception {
        LoginResponse me = Sessions.logIn("13750000122", 2);
        CertificationActivity real = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        ((EditText) real.findViewById(R.id.etName)).setText("张三");
        ((EditText) real.findViewById(R.id.etIdNum)).setText("11010519491231002X");
        Ui.click(real.findViewById(R.id.ctvComplete));
        Looping.until(CertificationTest::refusedByFaceService);
        assertTrue(real.findViewById(R.id.ctvComplete).isEnabled());
        // After the refusal the server still reports idCardState 0.
        assertEquals(0, ProfileEditTest.me(me.getToken()).get("idCardState").getAsInt());
    }

    @Test
    public void realPersonCheckRefusedShowsFailure() throws Exception {
        LoginResponse me = Sessions.logIn("13750000123", 2);
        AuthorizationAgreeActivity check = Robolectric.buildActivity(AuthorizationAgreeActivity.class).setup().get();
        Ui.click(check.findViewById(R.id.ctv_agree));
        Looping.until(CertificationTest::refusedByFaceService);
        // The agree button is re-enabled asynchronously after the refusal, so the test waits for
        // it.
        Looping.until(() -> check.findViewById(R.id.ctv_agree).isEnabled());
        // avatarStatus stays 0 on the server, so nothing was recorded.
        assertEquals(0, ProfileEditTest.me(me.getToken()).get("avatarStatus").getAsInt());
    }

    @Test
    public void centreRowsOpenTheNameAndPersonChecks() throws Exception {
        Sessions.logIn("13750000153", 2);
        CertifiCenterActivity centre = Robolectric.buildActivity(CertifiCenterActivity.class).setup().get();
        // Each row of the centre opens its own check, and the test confirms each launch in turn.
        Ui.click(centre.getBinding().realNameLayout);
        Ui.opened(CertificationActivity.class);
        Ui.click(centre.getBinding().realPhotoLayout);
        Ui.opened(AuthorizationAgreeActivity.class);
    }
}
