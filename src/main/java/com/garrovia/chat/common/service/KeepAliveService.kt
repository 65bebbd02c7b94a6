/*
 * Runs a foreground service whose only job is to stay running while showing a notification.
 * onCreate builds the notification and promotes the service to the foreground at once. onDestroy
 * takes it out of the foreground before the base teardown runs.
 */
package com.garrovia.chat.common.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.garrovia.chat.common.R

class KeepAliveService : Service() {
  companion object {
    const val NOTIFICATION_ID = 1066800
  }

  /**
   * Returns null, so the service cannot be bound and runs only when started.
   */
  override fun onBind(intent: Intent): IBinder? {
    return null
  }

  override fun onCreate() {
    super.onCreate()
    startForeground(
      NOTIFICATION_ID,
      createNotification(this, "再爱后台运行中"),
    )
  }

  @SuppressLint("UnspecifiedImmutableFlag")
  fun createNotification(context: Context, displayName: String): Notification {
    val id = R.string.default_floating_view_channel_id
    val builder = NotificationCompat.Builder(context, context.getString(id))
    builder.setWhen(System.currentTimeMillis())
    builder.setSmallIcon(R.drawable.ic_launcher)
    builder.setContentTitle(displayName)
    builder.setContentText("点击恢复")
    builder.setOngoing(true)
    builder.setCategory(Notification.CATEGORY_SERVICE)
    // Channels exist only from API 26. This channel uses minimum importance, has no lights or
    // badge, and is hidden on the lock screen, and the builder is given the same channel id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val mChannel = NotificationChannel(
        context.getString(id),
        context.getString(R.string.default_floating_view_channel_channel),
        NotificationManager.IMPORTANCE_MIN
      )
      mChannel.enableLights(false)
      mChannel.setShowBadge(false)
      mChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
      (context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
        mChannel
      )
      builder.setChannelId(context.getString(id))
    }
    // The home activity is looked up by name at runtime, so Class.forName throws if that class is
    // absent; the PendingIntent wraps an intent that opens it.
    val intent = Intent(context, Class.forName("com.garrovia.chat.home.ui.home.view.HomeActivity"))
    val pendingIntent =
      PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    builder.setContentIntent(pendingIntent)

    return builder.build()
  }

  @SuppressLint("WrongConstant")
  override fun onDestroy() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      stopForeground(STOP_FOREGROUND_REMOVE)
    }
    super.onDestroy()
  }
}
