/* Stand-in for Heytap (OPPO) push: no push service, so registration reports a failure and no id. */
package com.heytap.msp.push;

import android.content.Context;
import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    public static void init(Context context, boolean needLog) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) callback.onRegister(-1, null);
    }

    public static void clearNotifications() {
    }
}
