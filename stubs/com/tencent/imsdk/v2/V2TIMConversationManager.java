// Stand-in for Tencent IM SDK's V2TIMConversationManager: pages, pins and deletes the logged-in
// user's C2C conversations in InMemoryImServer, and holds the conversation listeners.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    static final List<V2TIMConversationListener> LISTENERS = new CopyOnWriteArrayList<>();

    V2TIMConversationManager() {}

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        LISTENERS.remove(listener);
    }

    /** Pinned first, then the latest activity first; nextSeq is the offset of the next page. */
    public void getConversationList(long nextSeq, int count,
                                    V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = InMemoryImServer.loggedInUser();
        if (me == null) {
            InMemoryImServer.fail(callback, InMemoryImServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> page = new ArrayList<>();
        int end;
        int size;
        synchronized (InMemoryImServer.LOCK) {
            List<InMemoryImServer.Conv> all = new ArrayList<>(InMemoryImServer.convs(me).values());
            all.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.order, a.order));
            size = all.size();
            // Here nextSeq is a plain offset into the sorted list, clamped to 0..size, unlike the
            // Tencent IM SDK, where it is an opaque paging cursor. With 5 conversations, nextSeq 2
            // and count 2 give entries 2 and 3, and the result carries nextSeq 4 with finished
            // false.
            int start = (int) Math.min(Math.max(nextSeq, 0), size);
            end = (int) Math.min((long) start + Math.max(count, 0), size);
            for (InMemoryImServer.Conv c : all.subList(start, end)) page.add(c.snapshot());
        }
        InMemoryImServer.succeed(callback, new V2TIMConversationResult(page, end, end >= size));
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        String me = InMemoryImServer.loggedInUser();
        InMemoryImServer.Conv c = find(me, conversationID);
        if (c == null) {
            InMemoryImServer.fail(callback, me == null ? InMemoryImServer.ERR_SDK_NOT_LOGGED_IN
                    : InMemoryImServer.ERR_INVALID_PARAMETERS, "no such conversation");
            return;
        }
        synchronized (InMemoryImServer.LOCK) {
            c.pinned = isPinned;
        }
        InMemoryImServer.conversationChanged(me, c.peer, false);
        InMemoryImServer.succeed(callback);
    }

    /** Removes the conversation and its history for the logged-in user only. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String me = InMemoryImServer.loggedInUser();
        InMemoryImServer.Conv c = find(me, conversationID);
        if (c == null) {
            InMemoryImServer.fail(callback, me == null ? InMemoryImServer.ERR_SDK_NOT_LOGGED_IN
                    : InMemoryImServer.ERR_INVALID_PARAMETERS, "no such conversation");
            return;
        }
        synchronized (InMemoryImServer.LOCK) {
            InMemoryImServer.convs(me).remove(c.peer);
        }
        InMemoryImServer.conversationChanged(me, c.peer, false);
        InMemoryImServer.succeed(callback);
    }

    private static InMemoryImServer.Conv find(String me, String conversationID) {
        if (me == null || conversationID == null) return null;
        synchronized (InMemoryImServer.LOCK) {
            for (InMemoryImServer.Conv c : InMemoryImServer.convs(me).values()) {
                if (V2TIMConversation.idOf(c.peer).equals(conversationID)) return c;
            }
        }
        return null;
    }
}
