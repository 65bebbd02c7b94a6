/* Stand-in for the Honor app-market joint SDK: there is no Honor app market here, so init and login always fail. */
package com.hihonor.appmarketjointsdk.sdk;

import com.hihonor.appmarketjointsdk.bean.init.AppParams;
import com.hihonor.appmarketjointsdk.callback.APICallback;

public class AMJointSdk {
    /** Non-zero: the Honor app market is not available. */
    private static final int ERROR_MARKET_UNAVAILABLE = 1;

    public static void init(AppParams params, APICallback callback) {
        callback.onFailure(ERROR_MARKET_UNAVAILABLE, "Honor app market unavailable");
    }

    public static void doLogin(APICallback callback) {
        callback.onFailure(ERROR_MARKET_UNAVAILABLE, "Honor app market unavailable: not signed in");
    }
}
