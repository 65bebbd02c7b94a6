// Stand-in for Tencent IM SDK's V2TIMConversationListener: conversation list events for the logged-in user.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {}

    public void onConversationChanged(List<V2TIMConversation> conversationList) {}

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {}
}
