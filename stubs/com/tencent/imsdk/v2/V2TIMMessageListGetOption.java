// Stand-in for Tencent IM SDK's V2TIMMessageListGetOption: which C2C history page to fetch.
package com.tencent.imsdk.v2;

public class V2TIMMessageListGetOption {
    /** Older than lastMsg; 3 (local older) is served the same way, 2 and 4 fetch newer ones. */
    public static final int V2TIM_GET_CLOUD_OLDER_MSG = 1;

    private int getType = V2TIM_GET_CLOUD_OLDER_MSG;
    private int count;
    private V2TIMMessage lastMsg;
    private String userID;

    public int getGetType() { return getType; }

    public void setGetType(int getType) { this.getType = getType; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public V2TIMMessage getLastMsg() { return lastMsg; }

    public void setLastMsg(V2TIMMessage lastMsg) { this.lastMsg = lastMsg; }

    public String getUserID() { return userID; }

    public void setUserID(String userID) { this.userID = userID; }
}
