/*
 * Facts about the installed app and the device it runs on: the app's version name, whether
 * Alipay is installed, and whether an automation (script) tool is driving the device.
 */
package com.garrovia.chat.common.util

import android.content.Context
import android.provider.Settings
import com.garrovia.chat.common.base.BaseApplication

object AppUtils {
    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    fun getVersionName(): String {
        val app = BaseApplication.instance
        return runCatching { app.packageManager.getPackageInfo(app.packageName, 0).versionName }
            .getOrNull() ?: ""
    }

    fun isAlipayInstalled(context: Context): Boolean = runCatching {
        context.packageManager.getPackageInfo(ALIPAY_PACKAGE, 0)
        true
    }.getOrDefault(false)

    /**
     * True when an accessibility service is switched on and enabled, which is how script and
     * auto-click tools drive other apps. fromLogin tells a login screen's check from the one each
     * screen runs on resume; both use the same rule.
     */
    fun isScriptLoginAvailable(context: Context, fromLogin: Boolean = false): Boolean {
        val resolver = context.contentResolver
        val enabled = runCatching {
            Settings.Secure.getInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1
        }.getOrDefault(false)
        if (!enabled) return false
        val services = Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        return !services.isNullOrBlank()
    }
}
