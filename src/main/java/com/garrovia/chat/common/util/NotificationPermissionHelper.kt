/* Whether the user lets this app post notifications. */
package com.garrovia.chat.common.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationPermissionHelper {

    /**
     * A null context counts as disabled; otherwise NotificationManagerCompat's
     * areNotificationsEnabled gives the answer.
     */
    fun isNotificationEnabled(context: Context?): Boolean =
        context != null && NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isEnabled(context: Context?): Boolean = isNotificationEnabled(context)
}
