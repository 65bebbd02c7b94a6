/*
 * The phone's IMEI for the device report. Only an app holding the phone-state permission on an
 * Android release that still gives it out gets a value; everywhere else it is "".
 */
package device

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager

object ImeiUtil {
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMEI(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        return runCatching { tm.imei }.getOrNull() ?: ""
    }
}
