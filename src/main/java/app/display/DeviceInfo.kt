/*
 * Holds one snapshot of window and screen heights; the navigation bar height reported depends on
 * orientation and whether the device is a pad.
 */
package app.display

import android.view.Window

data class DeviceInfo(
    val window: Window,
    val isPortrait: Boolean,
    val statusBarH: Int,
    val navigationBarH: Int,
    val toolbarH: Int,
    val screenH: Int,
    val screenWithoutSystemUiH: Int,
    val screenWithoutNavigationH: Int
) {
    fun resolveNavigationBarHeight(isPortrait: Boolean, isPad: Boolean): Int {
        // The isPortrait argument is used here, not the property. Portrait always keeps
        // navigationBarH; landscape keeps it only on a pad, so a landscape phone gets 0.
        return if (isPortrait) {
            navigationBarH
        } else {
            if (isPad) navigationBarH else 0
        }
    }
}
