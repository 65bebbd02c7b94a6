/* Tells the phone's maker from Build.MANUFACTURER and BRAND, to pick the vendor push service. */
package com.garrovia.chat.common.util

import android.os.Build
import java.util.Locale

object RomUtil {

    /**
     * Joins manufacturer and brand with "|" and lower-cases them with Locale.ROOT, so a check can
     * match either field in any case; a null field counts as empty.
     */
    private fun maker(): String = ((Build.MANUFACTURER ?: "") + "|" + (Build.BRAND ?: "")).lowercase(Locale.ROOT)

    /**
     * These are substring checks and are not exclusive: if the fields name both honor and huawei,
     * both checks are true.
     */
    fun isHonor(): Boolean = maker().contains("honor")

    fun isHuawei(): Boolean = maker().contains("huawei")

    fun isOppo(): Boolean = maker().let { it.contains("oppo") || it.contains("realme") || it.contains("oneplus") }

    fun isVivo(): Boolean = maker().let { it.contains("vivo") || it.contains("iqoo") }

    fun isXiaomi(): Boolean = maker().let { it.contains("xiaomi") || it.contains("redmi") }

    fun isMeizu(): Boolean = maker().contains("meizu")
}

typealias PushBrandChecker = RomUtil
