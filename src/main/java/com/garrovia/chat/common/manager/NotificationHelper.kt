/*
 * The system notifications for chat messages that arrive while the app is in the background. The
 * channel is created once the user has agreed to the privacy policy; each sender gets one
 * notification, replaced by its next message, which opens the app when tapped and carries the
 * message's route as the "router" extra.
 */
package com.garrovia.chat.common.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication

object NotificationHelper {
    private const val CHANNEL_ID = "im_message"
    private const val CHANNEL_NAME = "Messages"

    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager =
                BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    fun showNotification(context: Context, title: String?, text: String?, userId: Int, router: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent().setPackage(context.packageName)
        intent.putExtra("router", router)
        val pendingIntent = PendingIntent.getActivity(
            context, userId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(userId, notification)
    }
}
