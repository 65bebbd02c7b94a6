/*
 * Explains, at the top of the screen, why the app asks for the permissions it is about to
 * request. Only permissions not yet granted are named; when all are granted nothing shows.
 */
package com.garrovia.chat.common.util

import android.Manifest
import android.content.Context
import com.garrovia.chat.common.R
import com.garrovia.chat.common.view.PermissionTipView
import com.hjq.permissions.XXPermissions

object PermissionHelper {

    fun showPermissionTips(context: Context?, vararg permissions: String) {
        context ?: return
        val missing = permissions.filterNot { XXPermissions.isGranted(context, it) }
        if (missing.isEmpty()) return
        val content = missing.map { context.getString(tipOf(it)) }.distinct().joinToString("\n")
        runCatching {
            PermissionTipView.show(context, context.getString(R.string.permission_tip_title), content)
        }
    }

    fun showPermissionTip(context: Context?, vararg permissions: String) = showPermissionTips(context, *permissions)

    private fun tipOf(permission: String): Int = when (permission) {
        Manifest.permission.CAMERA -> R.string.permission_tip_camera
        Manifest.permission.RECORD_AUDIO -> R.string.permission_tip_audio
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> R.string.permission_tip_storage
        Manifest.permission.READ_PHONE_STATE -> R.string.permission_tip_phone
        else -> R.string.permission_tip_other
    }
}
