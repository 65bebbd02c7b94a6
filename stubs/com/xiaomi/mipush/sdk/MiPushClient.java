/* Stand-in for Xiaomi push: no push service, so registering yields no reg id and there is nothing to clear. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appID, String appKey) {
    }

    public static void clearNotification(Context context) {
    }
}
