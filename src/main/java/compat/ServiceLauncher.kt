/* Starts a service as a foreground service where the platform asks for one (API 26+). */
package compat

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

object ServiceLauncher {
    fun startService(context: Context, intent: Intent) {
        ContextCompat.startForegroundService(context, intent)
    }
}
