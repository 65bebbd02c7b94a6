/*
 * Drives the one-to-one chat screen under Robolectric against an in-memory IM server and the test
 * server. Each test registers a peer with register, logs the app in with Sessions.logIn, then
 * opens the chat with open. Screen content is read through row and texts, which lay out the
 * message list and search its rows for a visible text. menuItem and inWindows reach menus and
 * dialogs that sit in windows of their own. IM state is read from asynchronously fetched
 * conversation lists, with unreadWith and lastTypeWith idling until the callback fills a small
 * array; several helpers are public and also used by other test classes.
 */
package com.garrovia.chat.im;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.common.manager.ImManager;
import com.garrovia.chat.common.util.ClickThrottle;
import com.garrovia.chat.im.view.P2PMessageActivity;
import com.garrovia.chat.stub.server.StubServer;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.InMemoryImServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-to-one chat: opening it, sending and receiving. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class ChatTest {
    /** Registers a second user on the server stand-in without logging the app in; returns uid and token. */
    public static JsonObject register(String phone, int sex) throws Exception {
        // The phone goes to sms/send first, because the code read next is the last one the test
        // server issued for that phone; the same body, now also holding the code, then logs in.
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        Sessions.call("sms/send", body, null);
        body.addProperty("code", StubServer.lastSmsCode(phone));
        // The returned data object carries the uid and token that callers and the profile edit
        // below read.
        JsonObject data = Sessions.call("customer/phonelogin", body, null).getAsJsonObject("data");
        JsonObject info = new JsonObject();
        // The nickname is a fixed prefix plus the phone from index 7 on, so an 11-digit phone
        // contributes its last four digits; a phone shorter than 7 characters throws.
        info.addProperty("nickname", "对方" + phone.substring(7));
        info.addProperty("sex", sex);
        info.addProperty("birthday", "1996-06-01");
        // The profile edit is authorised with the new user's own token, not with the app's
        // session, which stays as it was.
        Sessions.call("user/editForNewUser", info, data.get("token").getAsString());
        return data;
    }

    /** The next started activity of that class, skipping others (the home route that logging in opens). */
    public static Intent started(Class<?> cls) throws Exception {
        return com.garrovia.chat.feed.Ui.opened(cls);
    }

    /** Lets a frame pass, in which the list lays out rows it was told of. */
    public static void frame() {
        // Advances the main looper's clock by 20 ms and runs what falls due, enough for a
        // RecyclerView to lay out after scrollToPosition.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /**
     * Walks the tree depth first and appends the text of each TextView whose own visibility is
     * VISIBLE; a parent's visibility is not checked, so text inside a hidden group is still
     * collected. EditText and CheckedTextView count too, being TextViews, and the list passed in
     * is the one returned.
     */
    public static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * True when some laid-out row of the message list shows exactly that text; each call scrolls
     * the list to its end first, see row.
     */
    static boolean shows(P2PMessageActivity chat, String text) {
        return row(chat, text) != null;
    }

    /** What the profile's chat button and the new-message banner call: /im/p2p with that user. */
    public static P2PMessageActivity open(String uid) throws Exception {
        // Starts the chat the way the app does, then takes the resulting intent and builds the
        // activity from it, so the screen is created, resumed and attached before the test touches
        // it.
        ImManager.INSTANCE.startP2PChat(uid, "", "对方");
        Intent open = started(P2PMessageActivity.class);
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().visible().get();
        // The chat ignores a click within 600 ms of the last one; the clock restarts with each test
        // while that time stays, so the last click is set to now, a second ago.
        ClickThrottle.INSTANCE.isRapidClickWithin(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The extra idling lets the conversation load before the caller looks at rows.
        Looping.idle(java.time.Duration.ofMillis(500));
        return chat;
    }

    @Test
    public void sentTextShowsInChatAndReceiversConversations() throws Exception {
        // The peer is registered before logIn, so the app ends up logged in as the sender.
        JsonObject other = register("13710000002", 2);
        LoginResponse me = Sessions.logIn("13710000001", 1);
        String otherUid = other.get("uid").getAsString();
        P2PMessageActivity chat = open(otherUid);

        ((EditText) chat.findViewById(R.id.et_text)).setText("你好呀");
        Looping.tap(chat.findViewById(R.id.tv_send));
        Looping.until(() -> shows(chat, "你好呀"));

        // The receiver, logged in to IM, finds the message in its conversation with the sender.
        V2TIMManager.getInstance().login(otherUid, "sig", null);
        Looping.until(() -> otherUid.equals(V2TIMManager.getInstance().getLoginUser()));
        // A one-slot array lets the anonymous callback hand its result back; the wait below ends
        // once the slot is filled.
        V2TIMConversation[] found = new V2TIMConversation[1];
        V2TIMManager.getConversationManager().getConversationList(0, 50, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override public void onSuccess(V2TIMConversationResult r) {
                // When several conversations match, the last one in the list wins.
                for (V2TIMConversation c : r.getConversationList()) if (me.getUid().equals(c.getUserID())) found[0] = c;
            }
            @Override public void onError(int code, String desc) {}
        });
        Looping.until(() -> found[0] != null);
        assertEquals("你好呀", found[0].getLastMessage().getTextElem().getText());
        // The receiver never opened the conversation, so the one message is still unread.
        assertEquals(1, found[0].getUnreadCount());
    }

    /** The row (item view of rv_msg) that shows text. */
    static View row(P2PMessageActivity chat, String text) {
        androidx.recyclerview.widget.RecyclerView rv = chat.findViewById(R.id.rv_msg);
        // The newest rows are at the end; the chat's own smooth scroll there takes many frames.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        frame();
        // Only attached children are searched, and the first whose collected texts contain the
        // exact string is returned; null when none does.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i), new ArrayList<>()).contains(text)) return rv.getChildAt(i);
        }
        return null;
    }

    static int unreadWith(String peer) throws Exception {
        // -1 means no answer yet; it stays -1 when the peer has no conversation or the call fails,
        // so the wait below does not end on such an answer.
        int[] unread = {-1};
        V2TIMManager.getConversationManager().getConversationList(0, 50, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override public void onSuccess(V2TIMConversationResult r) {
                for (V2TIMConversation c : r.getConversationList()) if (peer.equals(c.getUserID())) unread[0] = c.getUnreadCount();
            }
            @Override public void onError(int code, String desc) {}
        });
        Looping.until(() -> unread[0] >= 0);
        return unread[0];
    }

    /** Whether the last message in this user's conversation with the peer is of that type (the answer comes through the main looper). */
    static boolean lastTypeWith(String peer, int elemType) {
        // Slot 0 holds the last message's element type and stays -1 when no matching conversation
        // has one; slot 1 turns to 1 once either callback has run.
        int[] type = {-1, 0};
        V2TIMManager.getConversationManager().getConversationList(0, 50, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override public void onSuccess(V2TIMConversationResult r) {
                for (V2TIMConversation c : r.getConversationList()) {
                    // Conversations without a last message are skipped, and with several matches
                    // the last one wins.
                    if (peer.equals(c.getUserID()) && c.getLastMessage() != null) type[0] = c.getLastMessage().getElemType();
                }
                type[1] = 1;
            }
            @Override public void onError(int code, String desc) { type[1] = 1; }
        });
        while (type[1] == 0) shadowOf(android.os.Looper.getMainLooper()).idle();
        return type[0] == elemType;
    }

    @Test
    public void emojiPickedFromThePanelIsSentWithTheText() throws Exception {
        String other = register("13710000039", 2).get("uid").getAsString();
        Sessions.logIn("13710000040", 1);
        P2PMessageActivity chat = open(other);
        ((EditText) chat.findViewById(R.id.et_text)).setText("早");
        ((EditText) chat.findViewById(R.id.et_text)).setSelection(1);
        chat.findViewById(R.id.iv_emotion).performClick();
        androidx.recyclerview.widget.RecyclerView emoji = chat.findViewById(R.id.rv_emoji);
        Looping.until(() -> emoji.isShown() && emoji.getChildCount() > 0);
        // The first emoji's keyword text, trimmed, is what the sent message is expected to end
        // with.
        String picked = ((TextView) emoji.getChildAt(0).findViewById(com.garrovia.chat.common.R.id.keywordTv)).getText().toString().trim();
        emoji.getChildAt(0).performClick();
        Looping.tap(chat.findViewById(R.id.tv_send));
        Looping.until(() -> shows(chat, "早" + picked));
    }

    @Test
    public void heldVoiceButtonSendsASoundMessageUnlessSlidOffPlayedOnTheSpeakerByChoice() throws Exception {
        String other = register("13710000033", 2).get("uid").getAsString();
        Sessions.logIn("13710000034", 1);
        // The microphone permission is granted before the chat opens and the button is held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        P2PMessageActivity chat = open(other);
        View hold = chat.findViewById(R.id.tv_audio);
        // From typing, the voice button closes the keyboard and shows the hold-to-talk button.
        Looping.tap(chat.findViewById(R.id.et_text));
        Looping.tap(chat.findViewById(R.id.iv_audio));
        assertTrue(hold.isShown());
        com.garrovia.chat.common.util.im.AudioManager2 recorder = com.garrovia.chat.common.util.im.AudioManager2.Companion.getInstance();
        // Sliding off the button before letting go sends nothing.
        long t = android.os.SystemClock.uptimeMillis();
        // Presses inside the button at (5, 5) and waits until the recorder reports busy.
        hold.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        Looping.until(recorder::isBusy);
        // Three seconds of looper time pass while the button is held.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        t = android.os.SystemClock.uptimeMillis();
        // The move and release at (5000, 5000) lie far outside the button, so they count as
        // sliding off; the recorder stops and the last-message check below finds no sound.
        hold.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 5000, 5000, 0));
        hold.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 5000, 5000, 0));
        Looping.until(() -> !recorder.isBusy());
        Looping.idle(java.time.Duration.ofMillis(500));
        assertFalse(lastTypeWith(other, com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_SOUND));

        t = android.os.SystemClock.uptimeMillis();
        // Second press, this time released inside the button at (5, 5).
        hold.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        Looping.until(recorder::isBusy);
        // The recorder here writes no sound, so the clip's file is filled as a microphone would.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(
                com.garrovia.chat.common.util.im.AudioManager2.Companion.getInstance().getRecordPath())) {
            // Writes 64 bytes to the path the recorder reports, so the clip file is not empty.
            out.write(new byte[64]);
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        t = android.os.SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        // Waits until the last message in the conversation with the peer is a sound element.
        Looping.until(() -> lastTypeWith(other, com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_SOUND));

        // The sound row's menu switches its playback to the speaker, and then offers the earpiece.
        Looping.until(() -> chat.findViewById(R.id.tv_audio_time) != null && chat.findViewById(R.id.tv_audio_time).isShown());
        // The clip's duration text identifies its row for the long-press menu.
        String length = ((TextView) chat.findViewById(R.id.tv_audio_time)).getText().toString();
        menuItem(chat, length, R.id.tv_audio_play_type).performClick();
        Looping.until(() -> com.garrovia.chat.common.util.MmkvUtil.INSTANCE.getBoolean("OPEN_LOUD_SPEAK", false));
        // Opens the menu again without clicking, only so its label can be read: once the speaker
        // is chosen it offers audio_play_phone.
        menuItem(chat, length, R.id.tv_audio_play_type);
        assertEquals(chat.getString(R.string.audio_play_phone), ((TextView) inWindows(R.id.tv_audio_play_type)).getText().toString());
    }

    @Test
    public void giftIconOverTheEmojiPanelShowsTheGiftsAndWithoutDiamondsTheRechargeSheet() throws Exception {
        String other = register("13710000043", 2).get("uid").getAsString();
        Sessions.logIn("13710000044", 1);
        P2PMessageActivity chat = open(other);
        Looping.tap(chat.findViewById(R.id.iv_emotion));
        // The gift icon is tapped only after the emoji panel has been opened.
        Looping.tap(chat.findViewById(R.id.iv_send_gift));
        // The gift panel and recharge sheet are searched from the decor view, as they attach over
        // the chat rather than inside its content.
        View root = chat.getWindow().getDecorView();
        Looping.until(() -> root.findViewById(R.id.rvGifts) != null
                && ((androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rvGifts)).getChildCount() > 0);
        // This new user holds no diamonds: the send closes the panel and offers the recharge sheet.
        Looping.tap(root.findViewById(R.id.btnSend));
        // Passes only when the recharge list is present and the gift list has gone.
        Looping.until(() -> root.findViewById(R.id.goodsRecyclerView) != null && root.findViewById(R.id.rvGifts) == null);
    }

    @Test
    public void pickedPictureIsSentAsAnImageMessage() throws Exception {
        String other = register("13710000031", 2).get("uid").getAsString();
        Sessions.logIn("13710000032", 1);
        P2PMessageActivity chat = open(other);
        com.garrovia.chat.im.view.MessageFragment fragment = null;
        // Takes the MessageFragment hosted by the chat; with several the last wins, and with none
        // the call below throws a NullPointerException.
        for (androidx.fragment.app.Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.garrovia.chat.im.view.MessageFragment) fragment = (com.garrovia.chat.im.view.MessageFragment) f;
        }
        // What the picker hands back once a picture is chosen from the chat's more panel.
        fragment.getPhotoPickerManager().getResultEvent().setValue(new com.garrovia.chat.common.manager.PickPhotoBean(
                0, java.util.Collections.singletonList(com.garrovia.chat.mine.ProfileEditTest.picked("picked.png")), null, false, 0));
        Looping.until(() -> lastTypeWith(other, com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE));
    }

    @Test
    public void openingShowsHistoryAndMarksItRead() throws Exception {
        JsonObject other = register("13710000024", 2);
        LoginResponse me = Sessions.logIn("13710000023", 1);
        String otherUid = other.get("uid").getAsString();
        // Two text messages from the peer arrive before the chat opens, so its conversation starts
        // with two unread.
        InMemoryImServer.deliver(otherUid, me.getUid(), V2TIMManager.getMessageManager().createTextMessage("早上好"));
        InMemoryImServer.deliver(otherUid, me.getUid(), V2TIMManager.getMessageManager().createTextMessage("在吗在吗"));
        assertEquals(2, unreadWith(otherUid));

        P2PMessageActivity chat = open(otherUid);
        Looping.until(() -> shows(chat, "在吗在吗"));
        // unreadWith declares Exception, so the lambda catches it and keeps waiting instead of
        // failing.
        Looping.until(() -> {
            try { return unreadWith(otherUid) == 0; } catch (Exception e) { return false; }
        });
    }

    @Test
    public void messageReceivedWhileOpenShowsIsReadAndLeadsToProfile() throws Exception {
        JsonObject other = register("13710000004", 2);
        LoginResponse me = Sessions.logIn("13710000003", 1);
        String otherUid = other.get("uid").getAsString();
        P2PMessageActivity chat = open(otherUid);

        // Delivered only after the chat is open, so it reaches the screen as a new message.
        InMemoryImServer.deliver(otherUid, me.getUid(), V2TIMManager.getMessageManager().createTextMessage("今晚有空吗"));
        Looping.until(() -> shows(chat, "今晚有空吗"));
        // A message that arrives in the open chat is read there.
        Looping.idle(java.time.Duration.ofMillis(300));
        assertEquals(0, unreadWith(otherUid));

        // Tapping the sender's portrait opens the sender's profile.
        Looping.tap(row(chat, "今晚有空吗").findViewById(R.id.iv_item_portrait_left));
        // The profile screen receives the peer uid under INFO_KEY.
        assertEquals(otherUid, started(com.garrovia.chat.home.ui.detail.UserDetailActivity.class).getStringExtra("INFO_KEY"));
    }

    @Test
    public void manSendsDailyExpressionWithOneTap() throws Exception {
        JsonObject other = register("13710000026", 2);
        Sessions.logIn("13710000025", 1);
        P2PMessageActivity chat = open(other.get("uid").getAsString());
        androidx.recyclerview.widget.RecyclerView topics = chat.findViewById(R.id.rvTopic);
        View[] topic = new View[1];
        // Each poll lets a frame pass first so the topic list lays out its rows, then keeps the
        // row whose texts contain the phrase.
        Looping.until(() -> {
            frame();
            for (int i = 0; i < topics.getChildCount(); i++) {
                if (texts(topics.getChildAt(i), new ArrayList<>()).contains("在做什么呢？")) topic[0] = topics.getChildAt(i);
            }
            return topic[0] != null;
        });
        Looping.tap(topic[0]);
        Looping.until(() -> shows(chat, "在做什么呢？"));
    }

    @Test
    public void womanSendsHerApprovedPhraseWithOneTap() throws Exception {
        String other = register("13710000041", 1).get("uid").getAsString();
        LoginResponse me = Sessions.logIn("13710000042", 2);
        JsonObject phrase = new JsonObject();
        phrase.addProperty("text", "今天好呀");
        // Saves the phrase under her own token; the stub/review call then approves it for her uid,
        // which is what puts it among the topics.
        Sessions.call("commonWords/edit", phrase, me.getToken());
        JsonObject review = new JsonObject();
        review.addProperty("uid", me.getUid());
        Sessions.call("stub/review", review, null);
        P2PMessageActivity chat = open(other);
        androidx.recyclerview.widget.RecyclerView topics = chat.findViewById(R.id.rvTopic);
        View[] topic = new View[1];
        Looping.until(() -> {
            frame();
            for (int i = 0; i < topics.getChildCount(); i++) {
                if (texts(topics.getChildAt(i), new ArrayList<>()).contains("今天好呀")) topic[0] = topics.getChildAt(i);
            }
            return topic[0] != null;
        });
        Looping.tap(topic[0]);
        // The server sends the phrase to him as her message.
        Looping.until(() -> lastTypeWith(other, com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_TEXT));
    }

    @Test
    public void refusedSendShowsPromptAndResends() throws Exception {
        JsonObject other = register("13710000006", 2);
        LoginResponse me = Sessions.logIn("13710000005", 1);
        String otherUid = other.get("uid").getAsString();
        JsonObject black = new JsonObject();
        black.addProperty("uid", me.getUid());
        // The peer blacklists the sender using the peer's own token, so the send that follows is
        // refused.
        Sessions.call("user/addBlack", black, other.get("token").getAsString());
        P2PMessageActivity chat = open(otherUid);

        ((EditText) chat.findViewById(R.id.et_text)).setText("在吗");
        Looping.tap(chat.findViewById(R.id.tv_send));
        // A visible iv_msg_status on the row marks the message as failed.
        Looping.until(() -> row(chat, "在吗") != null
                && row(chat, "在吗").findViewById(R.id.iv_msg_status).getVisibility() == View.VISIBLE);
        Looping.until(() -> ShadowToast.getLatestToast() != null);
        // The toast text must match other_block_me_send_msg_hint exactly.
        assertEquals(chat.getString(R.string.other_block_me_send_msg_hint), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // Once unblocked, tapping the failed mark sends the message again.
        Sessions.call("user/removeBlack", black, other.get("token").getAsString());
        // Tapping the mark sends again, and success hides it, leaving it GONE.
        Looping.tap(row(chat, "在吗").findViewById(R.id.iv_msg_status));
        Looping.until(() -> row(chat, "在吗") != null
                && row(chat, "在吗").findViewById(R.id.iv_msg_status).getVisibility() == View.GONE);
    }

    @Test
    public void heldSendsShowTheirVerificationPrompts() throws Exception {
        String other = register("13710000036", 1).get("uid").getAsString();
        LoginResponse me = Sessions.logIn("13710000035", 2);
        P2PMessageActivity chat = open(other);
        // The identity-check hold (120006) asks only for a confirmation, with no words of its own.
        String[] prompts = {"认证后收益翻倍", "检测到你的账户存在安全问题", null};
        int[] codes = {120011, 120010, 120006};
        for (int i = 0; i < codes.length; i++) {
            JsonObject hold = new JsonObject();
            hold.addProperty("uid", me.getUid());
            hold.addProperty("code", codes[i]);
            // Tells the test server to hold the sender's next send with that code.
            Sessions.call("stub/sendHold", hold, null);
            // A different text each round keeps the rows apart.
            String text = "第" + i + "条";
            ((EditText) chat.findViewById(R.id.et_text)).setText(text);
            Looping.tap(chat.findViewById(R.id.tv_send));
            String prompt = prompts[i];
            // For a null prompt only the confirm button is awaited; otherwise a view containing
            // the prompt text.
            Looping.until(() -> prompt == null ? chat.getWindow().getDecorView().findViewById(com.garrovia.chat.common.R.id.confirmTv) != null
                    : com.garrovia.chat.feed.Ui.containing(chat.getWindow().getDecorView(), prompt) != null);
            // Each prompt is dismissed before the next round arms another hold.
            confirm(chat);
        }
        // The income-boost prompt leads to the real-person check.
        assertTrue(com.garrovia.chat.feed.Ui.opened(com.garrovia.chat.mine.ui.avatarcertificate.view.AuthorizationAgreeActivity.class) != null);
    }

    @Test
    public void moreSheetBlocksThePeerAndOpensTheReport() throws Exception {
        String other = register("13710000037", 2).get("uid").getAsString();
        LoginResponse me = Sessions.logIn("13710000038", 1);
        P2PMessageActivity chat = open(other);
        View root = chat.getWindow().getDecorView();
        com.garrovia.chat.feed.Ui.click(chat.findViewById(com.garrovia.chat.common.R.id.iv_right_more));
        Looping.until(() -> root.findViewById(R.id.tvBlack) != null);
        com.garrovia.chat.feed.Ui.click(root.findViewById(R.id.tvBlack));
        // Polls the server blacklist under the sender's token until its JSON text contains the
        // peer's uid, which is a substring match on the whole response.
        Looping.until(() -> {
            try {
                return Sessions.call("user/blacklist", new JsonObject(), me.getToken()).toString().contains(other);
            } catch (Exception e) {
                return false;
            }
        });
        // The more sheet is opened again to reach the report item.
        com.garrovia.chat.feed.Ui.click(chat.findViewById(com.garrovia.chat.common.R.id.iv_right_more));
        Looping.until(() -> root.findViewById(R.id.tvReport) != null && root.findViewById(R.id.tvReport).isShown());
        com.garrovia.chat.feed.Ui.click(root.findViewById(R.id.tvReport));
        // The report screen receives the peer uid under INFO_KEY.
        assertEquals(other, com.garrovia.chat.feed.Ui.opened(com.garrovia.chat.common.activity.report.ReportActivity.class).getStringExtra("INFO_KEY"));
    }

    @Test
    public void menuCopiesRevokesAndDeletes() throws Exception {
        JsonObject other = register("13710000008", 2);
        Sessions.logIn("13710000007", 1);
        String otherUid = other.get("uid").getAsString();
        P2PMessageActivity chat = open(otherUid);
        // Each text is sent and waited for in turn, so both rows exist before any menu opens.
        for (String text : new String[] {"第一句", "第二句"}) {
            ((EditText) chat.findViewById(R.id.et_text)).setText(text);
            Looping.tap(chat.findViewById(R.id.tv_send));
            Looping.until(() -> row(chat, text) != null);
        }

        // Copy puts the bubble text on the system clipboard as the first item of the primary clip.
        menuItem(chat, "第一句", R.id.tv_copy).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) chat.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("第一句", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Delete asks for confirmation, and the row goes only after confirm.
        menuItem(chat, "第一句", R.id.tv_delete).performClick();
        confirm(chat);
        Looping.until(() -> row(chat, "第一句") == null);

        // Revoking likewise needs confirmation before the row goes.
        menuItem(chat, "第二句", R.id.tv_revocation).performClick();
        confirm(chat);
        Looping.until(() -> row(chat, "第二句") == null);
    }

    /** Long-presses the row's bubble and returns the menu item (taps go through its click listener). */
    static View menuItem(P2PMessageActivity chat, String text, int id) throws Exception {
        // A second of looper time runs first, so earlier sends and scrolls have finished.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The long press goes to the bubble container, which opens the menu in a window of its
        // own.
        row(chat, text).findViewById(R.id.fl_msg_content).performLongClick();
        Looping.idle(java.time.Duration.ofMillis(100));
        // inWindows searches every window because the menu is one of its own; a missing item
        // throws a NullPointerException at the visibility check.
        View item = inWindows(id);
        assertEquals(View.VISIBLE, item.getVisibility());
        View menuItem = item;
        // Returns an unattached View whose performClick taps the real item through Looping.tap, so
        // a caller's performClick reaches the item's click listener as a real tap would.
        return new View(chat) {
            @Override public boolean performClick() {
                Looping.tap(menuItem);
                return true;
            }
        };
    }

    /** Taps the confirm button of the BaseDialog prompt over the chat. */
    static void confirm(P2PMessageActivity chat) throws Exception {
        // Gives the dialog time to appear; if its confirmTv is not found, ok is null when tapped.
        Looping.idle(java.time.Duration.ofMillis(200));
        View ok = chat.getWindow().getDecorView().findViewById(com.garrovia.chat.common.R.id.confirmTv);
        Looping.tap(ok);
    }

    /** The view with that id in the newest window that holds one (popups and banners are windows of their own). */
    public static View inWindows(int id) {
        List<View> roots;
        try {
            // WindowManagerGlobal is a hidden platform class, so its singleton and getWindowViews
            // are reached by reflection; any reflection failure becomes an IllegalStateException.
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            @SuppressWarnings("unchecked")
            List<View> views = (List<View>) windows.getClass().getMethod("getWindowViews").invoke(windows);
            roots = views;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        View found = null;
        // Searches root views from the last, newest one backwards and stops at the first hit; with
        // roots [chat decor, popup], an id present in both comes from the popup. Returns null when
        // no window has it.
        for (int i = roots.size() - 1; i >= 0 && found == null; i--) found = roots.get(i).findViewById(id);
        return found;
    }
}
