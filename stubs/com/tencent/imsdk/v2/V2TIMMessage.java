// Stand-in for Tencent IM SDK's V2TIMMessage: one C2C message as one user's store holds it. The
// sender keeps the object it sent; the receiver gets its own copy (see InMemoryImServer).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;

    static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    String msgID;
    String sender = "";
    /** The other party of the conversation, seen from the owner of this copy. */
    String userID;
    long timestamp;
    long seq;
    int status = V2TIM_MSG_STATUS_SENDING;
    boolean isSelf = true;
    boolean isRead = true;
    boolean isPeerRead;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;
    V2TIMOfflinePushInfo offlinePushInfo;
    private String cloudCustomData;
    private String localCustomData;
    private int localCustomInt;

    V2TIMMessage() {}

    /** The receiver's copy: same id, content and cloud data; its own read and local state. */
    V2TIMMessage copyForReceiver() {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = msgID;
        m.sender = sender;
        m.userID = sender;
        m.timestamp = timestamp;
        m.status = status;
        m.isSelf = false;
        m.isRead = false;
        m.elemType = elemType;
        m.textElem = textElem;
        m.customElem = customElem;
        m.imageElem = imageElem;
        m.soundElem = soundElem;
        m.offlinePushInfo = offlinePushInfo;
        m.cloudCustomData = cloudCustomData;
        return m;
    }

    public String getMsgID() { return msgID; }

    public String getSender() { return sender; }

    public String getUserID() { return userID; }

    /** The sender's profile that the app's server set: nickname and avatar. */
    public String getNickName() {
        String[] p = InMemoryImServer.profileOf(sender);
        return p == null ? "" : p[0];
    }

    public String getFaceUrl() {
        String[] p = InMemoryImServer.profileOf(sender);
        return p == null ? "" : p[1];
    }

    /** Seconds. */
    public long getTimestamp() { return timestamp; }

    public long getSeq() { return seq; }

    public int getStatus() { return status; }

    public boolean isSelf() { return isSelf; }

    public boolean isRead() { return isRead; }

    public boolean isPeerRead() { return isPeerRead; }

    public int getElemType() { return elemType; }

    public V2TIMTextElem getTextElem() { return textElem; }

    public V2TIMCustomElem getCustomElem() { return customElem; }

    public V2TIMImageElem getImageElem() { return imageElem; }

    public V2TIMSoundElem getSoundElem() { return soundElem; }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo != null ? offlinePushInfo : new V2TIMOfflinePushInfo();
    }

    public String getCloudCustomData() { return cloudCustomData; }

    public void setCloudCustomData(String data) { this.cloudCustomData = data; }

    public String getLocalCustomData() { return localCustomData; }

    public void setLocalCustomData(String data) { this.localCustomData = data; }

    public int getLocalCustomInt() { return localCustomInt; }

    public void setLocalCustomInt(int value) { this.localCustomInt = value; }
}
