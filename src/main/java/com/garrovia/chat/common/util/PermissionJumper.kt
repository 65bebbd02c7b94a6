/*
 * Opens the system pages where the user switches on notifications, the floating window (overlay)
 * and the app's permissions. A page the system lacks falls back to the app's settings page.
 */
package com.garrovia.chat.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionJumper {

    fun openNotificationSettings(context: Context?) {
        context ?: return
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        if (!AppSettingsHelper.startSafely(context, intent)) AppSettingsHelper.openAppSettings(context)
    }

    fun jumpToNotificationSettings(context: Context?) = openNotificationSettings(context)

    fun openFloatWindowSettings(context: Context?) {
        context ?: return
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        if (!AppSettingsHelper.startSafely(context, intent)) AppSettingsHelper.openAppSettings(context)
    }

    fun openOverlaySettings(context: Context?) = openFloatWindowSettings(context)

    fun openSettingPage(context: Context?) = AppSettingsHelper.openAppSettings(context)

    fun openPermissionSettings(context: Context?) = AppSettingsHelper.openAppSettings(context)
}
