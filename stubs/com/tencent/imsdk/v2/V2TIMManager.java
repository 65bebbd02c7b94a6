// Stand-in for Tencent IM SDK's V2TIMManager: init, login/logout and login state of this process
// (one user at a time; logging in as another user switches), server time, and the managers.
// Results come on the main thread, as from the SDK. Messages live in InMemoryImServer.
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    private volatile boolean initialized;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;
    private volatile String loginUser = "";

    V2TIMManager() {}

    public static V2TIMManager getInstance() { return INSTANCE; }

    public static V2TIMMessageManager getMessageManager() { return MESSAGE_MANAGER; }

    public static V2TIMConversationManager getConversationManager() { return CONVERSATION_MANAGER; }

    public static V2TIMOfflinePushManager getOfflinePushManager() { return OFFLINE_PUSH_MANAGER; }

    /** The "connection" is this process's in-memory server, so it always succeeds. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        initialized = true;
        if (listener != null) {
            InMemoryImServer.post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    /** The signature comes from the app's server; without a shared key it is only required to be present. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            InMemoryImServer.fail(callback, InMemoryImServer.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            InMemoryImServer.fail(callback, InMemoryImServer.ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        loginStatus = V2TIM_STATUS_LOGINING;
        InMemoryImServer.post(() -> {
            loginUser = userID;
            loginStatus = V2TIM_STATUS_LOGINED;
            if (callback != null) callback.onSuccess();
        });
    }

    public void logout(V2TIMCallback callback) {
        InMemoryImServer.post(() -> {
            loginStatus = V2TIM_STATUS_LOGOUT;
            loginUser = "";
            if (callback != null) callback.onSuccess();
        });
    }

    public int getLoginStatus() { return loginStatus; }

    public String getLoginUser() { return loginUser; }

    /** Seconds; this process is the server. */
    public long getServerTime() { return System.currentTimeMillis() / 1000; }
}
