/* Stand-in for NetEase's anti-fraud device SDK: no service, so no token (a failure code and null token). */
package com.netease.mobsec;

public class WatchMan {
    public static void setSeniorCollectStatus(boolean agree) {
    }

    public static void getTokenAsync(int timeout, GetTokenCallback callback) {
        callback.onResult(-1, "WatchMan service unavailable", null);
    }

    public interface GetTokenCallback {
        void onResult(int code, String msg, String token);
    }
}
