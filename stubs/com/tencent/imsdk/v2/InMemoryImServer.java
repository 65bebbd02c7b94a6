// Stand-in for the Tencent IM cloud behind the V2TIM* stand-ins: keeps every user's C2C
// conversations in memory for this process and delivers what one user sends to another. Events
// reach the registered listeners, on the main thread, only while their user is the one logged in.
// deliver() is also the server-side send (as the IM service's REST send) for the backend stand-in.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InMemoryImServer {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final Object LOCK = new Object();

    /** One user's conversation with one peer, oldest message first. */
    static final class Conv {
        final String peer;
        final List<V2TIMMessage> msgs = new ArrayList<>();
        int unread;
        boolean pinned;
        long lastSeq;
        long order;

        Conv(String peer) { this.peer = peer; }

        V2TIMConversation snapshot() {
            return new V2TIMConversation(peer, unread, pinned, msgs.isEmpty() ? null : msgs.get(msgs.size() - 1));
        }

        int indexOf(String msgID) {
            for (int i = 0; i < msgs.size(); i++) {
                if (msgs.get(i).msgID.equals(msgID)) return i;
            }
            return -1;
        }
    }

    /**
     * The IM service's before-send callback to the app's server: given sender and receiver, a
     * non-zero answer refuses the C2C send with that code (the server stand-in sets it).
     */
    public static volatile java.util.function.BiFunction<String, String, Integer> beforeSend;

    /**
     * The profile the app's server sets on the IM service for a user: {nickname, avatar URL}, or
     * null for a user it doesn't know (the server stand-in sets it).
     */
    public static volatile java.util.function.Function<String, String[]> profile;

    static String[] profileOf(String userID) {
        java.util.function.Function<String, String[]> p = profile;
        return p == null || userID == null ? null : p.apply(userID);
    }

    /** owner user id -> peer user id -> conversation */
    private static final Map<String, Map<String, Conv>> USERS = new HashMap<>();
    private static long order;

    private InMemoryImServer() {}

    /**
     * Sends msg (made by V2TIMMessageManager's create*Message) from one user to another: it enters
     * both users' history and conversations, the receiver's unread count, and the receiver's
     * listeners if the receiver is logged in. Returns the message id.
     */
    public static String deliver(String fromUserID, String toUserID, V2TIMMessage msg) {
        V2TIMMessage copy = null;
        boolean senderNew;
        boolean receiverNew = false;
        synchronized (LOCK) {
            msg.sender = fromUserID;
            msg.userID = toUserID;
            msg.isSelf = true;
            msg.isRead = true;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            senderNew = append(fromUserID, toUserID, msg);
            if (!fromUserID.equals(toUserID)) {
                copy = msg.copyForReceiver();
                receiverNew = append(toUserID, fromUserID, copy);
            }
        }
        conversationChanged(fromUserID, toUserID, senderNew);
        if (copy != null) {
            V2TIMMessage received = copy;
            ifLoggedIn(toUserID, () -> {
                for (V2TIMAdvancedMsgListener l : V2TIMMessageManager.LISTENERS) l.onRecvNewMessage(received);
            });
            conversationChanged(toUserID, fromUserID, receiverNew);
        }
        return msg.msgID;
    }

    /** The IM service's admin read: reader marks its conversation with peer read, and peer gets the receipt. */
    public static void markRead(String reader, String peer) {
        V2TIMMessageManager.markRead(reader, peer);
    }

    /** The IM service's admin recall: sender's message msgID (sent to peer) is revoked for both. */
    public static void revoke(String sender, String peer, String msgID) {
        V2TIMMessage msg;
        synchronized (LOCK) {
            Conv c = conv(sender, peer, false);
            msg = c.msgs.get(c.indexOf(msgID));
        }
        V2TIMMessageManager.revoke(sender, msg);
    }

    /** Adds m to owner's conversation with peer; true when that conversation is new. */
    private static boolean append(String owner, String peer, V2TIMMessage m) {
        Conv c = conv(owner, peer, false);
        boolean created = c == null;
        if (created) c = conv(owner, peer, true);
        m.seq = ++c.lastSeq;
        c.msgs.add(m);
        c.order = ++order;
        if (!m.isSelf) c.unread++;
        return created;
    }

    /** Call with LOCK held. */
    static Conv conv(String owner, String peer, boolean create) {
        Map<String, Conv> convs = convs(owner);
        Conv c = convs.get(peer);
        if (c == null && create) {
            c = new Conv(peer);
            convs.put(peer, c);
        }
        return c;
    }

    /** Call with LOCK held. */
    static Map<String, Conv> convs(String owner) {
        Map<String, Conv> convs = USERS.get(owner);
        if (convs == null) {
            convs = new LinkedHashMap<>();
            USERS.put(owner, convs);
        }
        return convs;
    }

    /** Tells owner's conversation listeners (if owner is logged in) of the new state and unread total. */
    static void conversationChanged(String owner, String peer, boolean isNew) {
        if (!owner.equals(loggedInUser())) return;
        List<V2TIMConversation> list = new ArrayList<>();
        long total = 0;
        synchronized (LOCK) {
            Conv c = conv(owner, peer, false);
            if (c != null) list.add(c.snapshot());
            for (Conv each : convs(owner).values()) total += each.unread;
        }
        long unreadTotal = total;
        post(() -> {
            for (V2TIMConversationListener l : V2TIMConversationManager.LISTENERS) {
                if (!list.isEmpty()) {
                    if (isNew) l.onNewConversation(list);
                    else l.onConversationChanged(list);
                }
                l.onTotalUnreadMessageCountChanged(unreadTotal);
            }
        });
    }

    /** The logged-in user, or null. */
    static String loggedInUser() {
        V2TIMManager m = V2TIMManager.getInstance();
        return m.getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED ? m.getLoginUser() : null;
    }

    static void ifLoggedIn(String user, Runnable event) {
        if (user.equals(loggedInUser())) post(event);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void succeed(V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static <T> void succeed(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static void fail(V2TIMValueCallback<?> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }
}
