/* Opens this app's page in the system settings, where the user can grant refused permissions. */
package com.garrovia.chat.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object AppSettingsHelper {

    fun openAppSettings(context: Context?) {
        context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        startSafely(context, intent) || startSafely(context, Intent(Settings.ACTION_SETTINGS))
    }

    fun openSettings(context: Context?) = openAppSettings(context)

    internal fun startSafely(context: Context, intent: Intent): Boolean = runCatching {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        true
    }.getOrDefault(false)
}
