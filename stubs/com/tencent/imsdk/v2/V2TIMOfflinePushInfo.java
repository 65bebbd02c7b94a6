// Stand-in for Tencent IM SDK's V2TIMOfflinePushInfo: push text and payload carried with a message
// (no push service here; the receiver reads it back from the message).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String desc;
    private byte[] ext;
    private boolean disablePush;
    private String oppoChannelID;
    private String vivoCategory;
    private String huaweiCategory;

    public String getDesc() { return desc; }

    public byte[] getExt() { return ext; }

    public void setExt(byte[] ext) { this.ext = ext; }

    public boolean isDisablePush() { return disablePush; }

    public void setAndroidOPPOChannelID(String channelID) { this.oppoChannelID = channelID; }

    public void setAndroidVIVOCategory(String category) { this.vivoCategory = category; }

    public void setAndroidHuaWeiCategory(String category) { this.huaweiCategory = category; }
}
