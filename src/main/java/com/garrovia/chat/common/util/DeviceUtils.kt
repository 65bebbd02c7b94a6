/* Device facts sent with requests (model, system version, Android id), and the notification sound. */
package com.garrovia.chat.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings

object DeviceUtils {

    fun getModel(): String = Build.MODEL ?: ""

    fun getReleaseVersion(): String = Build.VERSION.RELEASE ?: ""

    /** A text made of the build's fixed fields; the same device gives the same text. */
    fun getBuildInfo(context: Context?): String = listOf(
        Build.BOARD, Build.BRAND, Build.DEVICE, Build.HARDWARE, Build.MANUFACTURER,
        Build.MODEL, Build.PRODUCT, Build.FINGERPRINT, context?.let { getAndroidId(it) }
    ).joinToString("|") { it ?: "" }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        runCatching { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) }.getOrNull() ?: ""

    fun playNotification(context: Context?) {
        context ?: return
        runCatching {
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            RingtoneManager.getRingtone(context, uri)?.play()
        }
    }

    fun getClipboardText(context: Context?): String? = ClipboardUtil.readText(context)?.toString()
}
