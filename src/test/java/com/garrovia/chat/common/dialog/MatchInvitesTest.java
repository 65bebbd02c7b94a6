/*
 * Robolectric tests that hand socket-style JSON to MatchCallManager and show
 * DialogLoveConnectLimit over the current screen, then check what those dialogs display and where
 * their buttons lead. invite builds a match invite from a registered user, and only the target uid
 * and fastMatchType change between calls. Accounts are registered and logged in first, because
 * accepting an invite involves a server check for the logged-in user. The love-limit test shows
 * that the last LoveConnectLimitBean value picks which action button appears.
 */
package com.garrovia.chat.common.dialog;

import android.Manifest;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.manager.MatchCallManager;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.net.entity.LoveConnectLimitBean;
import com.garrovia.chat.home.ui.home.view.AddTopicActivity;
import com.garrovia.chat.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Fast-match invites (socket 1008 → MatchCallManager) and the love-limit popup (socket 1016). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class MatchInvitesTest {
    /**
     * Every other field is fixed, so the name and subtitle the dialog shows can be asserted as 小美
     * and 在吗.
     */
    static String invite(LoginResponse her, int type) {
        return "{\"fastMatchLogId\":7,\"targetUserId\":\"" + her.getUid() + "\",\"fastMatchType\":" + type
                + ",\"avatar\":\"\",\"nickname\":\"小美\",\"extInfo\":\"22岁\",\"subTitle\":\"在吗\",\"price\":\"10钻石/分钟\","
                + "\"realVerify\":0,\"avatarVerify\":1,\"bgVideo\":\"\",\"bgVideoImg\":\"\",\"cardTitle\":\"\"}";
    }

    @Test
    public void audioInviteShowsTheMatchAndCloses() throws Exception {
        LoginResponse her = Accounts.register("13760000011", 2);
        LoginResponse me = Sessions.logIn("13760000012", 1);
        AppCompatActivity host = CommonDialogsTest.host();
        // Type 2 gives the audio invite, whose dialog appears over host, the activity in front.
        MatchCallManager.Companion.handleSocketMessage(invite(her, 2));
        Looping.until(() -> host.findViewById(R.id.callBtn) != null);
        assertEquals("小美", ((TextView) host.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("在吗", ((TextView) host.findViewById(R.id.subTitleTv)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.realPortraitIv).getVisibility());
        // Cancelling closes the invite, which the test checks by the call button leaving the
        // window.
        host.findViewById(R.id.cancelIv).performClick();
        Looping.until(() -> host.findViewById(R.id.callBtn) == null);
    }

    @Test
    public void videoInviteAcceptedChecksTheCallAndAsksForDiamonds() throws Exception {
        LoginResponse her = Accounts.register("13760000013", 2);
        Sessions.logIn("13760000014", 1);
        AppCompatActivity host = CommonDialogsTest.host();
        // Camera and microphone are granted in advance, so accepting the video invite reaches the
        // server check instead of stopping at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MatchCallManager.Companion.handleSocketMessage(invite(her, 1));
        Looping.until(() -> host.findViewById(R.id.videoLayout) != null);
        // Tapping the video area accepts the invite.
        Looping.tap(host.findViewById(R.id.videoLayout));
        // A new user has no diamonds: the server's check refuses and the diamond sheet comes up.
        Looping.until(() -> host.findViewById(R.id.goodsRecyclerView) != null);
        // The invite stays for another try once topped up.
        assertNotNull(host.findViewById(R.id.videoLayout));
    }

    @Test
    public void loveLimitOffersWordsAndProfileOrChat() throws Exception {
        Sessions.logIn("13760000015", 1);
        AppCompatActivity host = CommonDialogsTest.host();
        // With 2 the popup shows the content text and the word-setting button and hides
        // go-to-chat.
        DialogLoveConnectLimit.Companion.show(new LoveConnectLimitBean("今日搭讪已达上限", "完善资料可提升上限", 2));
        Looping.until(() -> host.findViewById(R.id.tvSetWord) != null);
        assertEquals("完善资料可提升上限", ((TextView) host.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.tvGoChat).getVisibility());
        Looping.tap(host.findViewById(R.id.tvSetWord));
        // Expects the word-setting tap to have started AddTopicActivity.
        RewardPopupsTest.started(AddTopicActivity.class);
        // With 1 the go-to-chat button shows and the edit button is hidden.
        DialogLoveConnectLimit.Companion.show(new LoveConnectLimitBean("今日搭讪已达上限", "去聊天吧", 1));
        Looping.until(() -> host.findViewById(R.id.tvGoChat) != null);
        assertEquals(View.GONE, host.findViewById(R.id.tvEdit).getVisibility());
    }
}
