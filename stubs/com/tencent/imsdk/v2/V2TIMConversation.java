// Stand-in for Tencent IM SDK's V2TIMConversation: a snapshot of one C2C conversation of the
// logged-in user, taken when the list is fetched or a listener is called.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    private final String userID;
    private final int unreadCount;
    private final boolean pinned;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(String userID, int unreadCount, boolean pinned, V2TIMMessage lastMessage) {
        this.userID = userID;
        this.unreadCount = unreadCount;
        this.pinned = pinned;
        this.lastMessage = lastMessage;
    }

    static String idOf(String userID) { return "c2c_" + userID; }

    public int getType() { return V2TIM_C2C; }

    public String getConversationID() { return idOf(userID); }

    public String getUserID() { return userID; }

    /** The peer's profile that the app's server set: its nickname (the user id while it has none) and avatar. */
    public String getShowName() {
        String[] p = InMemoryImServer.profileOf(userID);
        return p == null || p[0].isEmpty() ? userID : p[0];
    }

    public String getFaceUrl() {
        String[] p = InMemoryImServer.profileOf(userID);
        return p == null ? "" : p[1];
    }

    public int getUnreadCount() { return unreadCount; }

    public boolean isPinned() { return pinned; }

    public V2TIMMessage getLastMessage() { return lastMessage; }
}
