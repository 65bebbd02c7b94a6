// Stand-in for Tencent IM SDK's V2TIMOfflinePushManager: there is no push service in this process,
// so going to background or foreground only confirms.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {}

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        InMemoryImServer.succeed(callback);
    }

    public void doForeground(V2TIMCallback callback) {
        InMemoryImServer.succeed(callback);
    }
}
