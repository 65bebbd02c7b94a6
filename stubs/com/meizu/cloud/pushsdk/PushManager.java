/* Stand-in for Meizu push: no push service, so registering yields nothing and there is nothing to clear. */
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }

    public static void clearNotification(Context context) {
    }
}
