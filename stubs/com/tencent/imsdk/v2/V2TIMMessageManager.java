// Stand-in for Tencent IM SDK's V2TIMMessageManager: creates, sends, pages, marks read, revokes
// and deletes the logged-in user's C2C messages in InMemoryImServer, and holds the message listeners.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the SDK, nothing leaves the process: each call reads or edits the per-user conversation
 * lists of InMemoryImServer under InMemoryImServer.LOCK, and listeners go into one static list
 * that serves every login in this process.
 */
public class V2TIMMessageManager {
    static final List<V2TIMAdvancedMsgListener> LISTENERS = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {}

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        LISTENERS.remove(listener);
    }

    private static V2TIMMessage create(int elemType) {
        V2TIMMessage m = new V2TIMMessage();
        // Ids are random UUIDs, not in the SDK's own id format.
        m.msgID = UUID.randomUUID().toString();
        m.elemType = elemType;
        return m;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, "", null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem(data, description, extension);
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        m.imageElem = new V2TIMImageElem(imagePath);
        return m;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        m.soundElem = new V2TIMSoundElem(soundPath, duration);
        return m;
    }

    /** C2C only (groupID is empty); priority and onlineUserOnly have no effect in one process. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String me = InMemoryImServer.loggedInUser();
        if (message == null || me == null || receiver == null || receiver.isEmpty()) {
            if (message != null) message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (me == null) InMemoryImServer.fail(callback, InMemoryImServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            else InMemoryImServer.fail(callback, InMemoryImServer.ERR_INVALID_PARAMETERS, "no message or receiver");
            return message == null ? null : message.msgID;
        }
        // A hook the SDK does not have: a non-null, non-zero code from InMemoryImServer.beforeSend
        // fails the send with that code, in place of a refusal from the app's server.
        Integer refused = InMemoryImServer.beforeSend == null ? null : InMemoryImServer.beforeSend.apply(me, receiver);
        if (refused != null && refused != 0) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            InMemoryImServer.fail(callback, refused, "refused by the app server");
            return message.msgID;
        }
        message.offlinePushInfo = offlinePushInfo;
        InMemoryImServer.deliver(me, receiver, message);
        if (callback != null) {
            InMemoryImServer.post(() -> {
                if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                        || message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                    // The SDK reports upload progress in steps; here a single 100 comes just
                    // before onSuccess, and text or custom sends get no progress at all.
                    callback.onProgress(100);
                }
                callback.onSuccess(message);
            });
        }
        return message.msgID;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setUserID(userID);
        option.setCount(count);
        option.setLastMsg(lastMsg);
        getHistoryMessageList(option, callback);
    }

    /**
     * Older pages (get types 1 and 3) come newest first, starting before lastMsg (or at the newest
     * message); newer pages (2 and 4) come oldest first, starting after lastMsg.
     */
    public void getHistoryMessageList(V2TIMMessageListGetOption option,
                                      V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = InMemoryImServer.loggedInUser();
        if (me == null) {
            InMemoryImServer.fail(callback, InMemoryImServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (option == null || option.getUserID() == null) {
            InMemoryImServer.fail(callback, InMemoryImServer.ERR_INVALID_PARAMETERS, "no userID");
            return;
        }
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (InMemoryImServer.LOCK) {
            InMemoryImServer.Conv c = InMemoryImServer.conv(me, option.getUserID(), false);
            if (c != null) {
                boolean older = option.getGetType() == 1 || option.getGetType() == 3;
                V2TIMMessage last = option.getLastMsg();
                int anchor = last == null ? (older ? c.msgs.size() : -1) : c.indexOf(last.msgID);
                if (last != null && anchor < 0) anchor = older ? 0 : c.msgs.size();
                for (int i = older ? anchor - 1 : anchor + 1;
                     i >= 0 && i < c.msgs.size() && page.size() < option.getCount(); i += older ? -1 : 1) {
                    page.add(c.msgs.get(i));
                }
            }
        }
        InMemoryImServer.succeed(callback, page);
    }

    /** Clears the unread count; the peer's copies become peer-read and the peer gets a receipt. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String me = InMemoryImServer.loggedInUser();
        if (me == null || userID == null) {
            InMemoryImServer.fail(callback, me == null ? InMemoryImServer.ERR_SDK_NOT_LOGGED_IN
                    : InMemoryImServer.ERR_INVALID_PARAMETERS, me == null ? "not logged in" : "no userID");
            return;
        }
        markRead(me, userID);
        InMemoryImServer.succeed(callback);
    }

    /** me reads its conversation with userID (also what InMemoryImServer.markRead does for another user). */
    static void markRead(String me, String userID) {
        boolean hadUnread = false;
        synchronized (InMemoryImServer.LOCK) {
            InMemoryImServer.Conv mine = InMemoryImServer.conv(me, userID, false);
            if (mine != null) {
                hadUnread = mine.unread > 0;
                mine.unread = 0;
                for (V2TIMMessage m : mine.msgs) if (!m.isSelf) m.isRead = true;
            }
            InMemoryImServer.Conv theirs = InMemoryImServer.conv(userID, me, false);
            if (theirs != null) for (V2TIMMessage m : theirs.msgs) if (m.isSelf) m.isPeerRead = true;
        }
        if (hadUnread) {
            InMemoryImServer.conversationChanged(me, userID, false);
            List<V2TIMMessageReceipt> receipts = Collections.singletonList(
                    new V2TIMMessageReceipt(me, System.currentTimeMillis() / 1000));
            InMemoryImServer.ifLoggedIn(userID, () -> {
                for (V2TIMAdvancedMsgListener l : LISTENERS) l.onRecvC2CReadReceipt(receipts);
            });
        }
    }

    /** Only the sender may revoke; both copies turn revoked and the receiver is told. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        // No age limit is checked, unlike the SDK, which refuses to revoke messages older than its
        // configured window (two minutes by default).
        String me = InMemoryImServer.loggedInUser();
        if (me == null || msg == null || !me.equals(msg.sender) || msg.userID == null) {
            InMemoryImServer.fail(callback, me == null ? InMemoryImServer.ERR_SDK_NOT_LOGGED_IN
                    : InMemoryImServer.ERR_INVALID_PARAMETERS, "message can't be revoked");
            return;
        }
        revoke(me, msg);
        InMemoryImServer.succeed(callback);
    }

    /** me's message turns revoked in both copies and the peer is told (also InMemoryImServer.revoke's work). */
    static void revoke(String me, V2TIMMessage msg) {
        String peer = msg.userID;
        synchronized (InMemoryImServer.LOCK) {
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            for (InMemoryImServer.Conv c : new InMemoryImServer.Conv[] {
                    InMemoryImServer.conv(me, peer, false), InMemoryImServer.conv(peer, me, false)}) {
                int i = c == null ? -1 : c.indexOf(msg.msgID);
                if (i >= 0) c.msgs.get(i).status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            }
        }
        InMemoryImServer.conversationChanged(me, peer, false);
        InMemoryImServer.ifLoggedIn(peer, () -> {
            for (V2TIMAdvancedMsgListener l : LISTENERS) l.onRecvMessageRevoked(msg.msgID);
        });
        InMemoryImServer.conversationChanged(peer, me, false);
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        deleteMessages(Collections.singletonList(msg), callback);
    }

    /** Removes the messages from the logged-in user's history only. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String me = InMemoryImServer.loggedInUser();
        if (me == null || messages == null) {
            InMemoryImServer.fail(callback, me == null ? InMemoryImServer.ERR_SDK_NOT_LOGGED_IN
                    : InMemoryImServer.ERR_INVALID_PARAMETERS, me == null ? "not logged in" : "no messages");
            return;
        }
        List<String> peers = new ArrayList<>();
        synchronized (InMemoryImServer.LOCK) {
            for (V2TIMMessage msg : messages) {
                InMemoryImServer.Conv c = msg == null || msg.userID == null ? null
                        : InMemoryImServer.conv(me, msg.userID, false);
                int i = c == null ? -1 : c.indexOf(msg.msgID);
                if (i < 0) continue;
                V2TIMMessage removed = c.msgs.remove(i);
                if (!removed.isSelf && !removed.isRead && c.unread > 0) c.unread--;
                if (!peers.contains(c.peer)) peers.add(c.peer);
            }
        }
        for (String peer : peers) InMemoryImServer.conversationChanged(me, peer, false);
        InMemoryImServer.succeed(callback);
    }
}
