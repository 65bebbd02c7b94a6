/*
 * Holds the Bugly app id used by StartUp.initCrashReport and an app key.
 */
package com.garrovia.chat.common

/**
 * 第三方或平台 Key
 */
object AppKeys {
    const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"

    const val APP_KEY = "YOUR_APP_KEY"
}
