/*
 * Stand-in for ByteDance AppLog (install and event analytics): init keeps the settings and
 * nothing is collected or sent.
 */
package com.bytedance.applog;

import android.content.Context;

public final class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    private static boolean encryptAndCompress;
    private InitConfig config;

    private AppLog() {
    }

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig config) {
        INSTANCE.config = config;
    }
}
