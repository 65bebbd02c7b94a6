/*
 * Window and screen measurements for app.display.DeviceInfoCache, in pixels.
 */
package util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager

object ScreenUtils {

    /** True in portrait: DeviceInfoCache stores this under isPad and passes it on as isPortrait. */
    fun isPad(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /** True when the window shows a status bar or a navigation bar. */
    fun hasSystemUi(context: Context, window: Window): Boolean =
        getStatusBarHeight(window) > 0 || getNavigationBarHeight(context, window) > 0

    @Suppress("DEPRECATION")
    fun isFullScreen(window: Window): Boolean =
        window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0 ||
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0

    /** The part of the screen below the window's visible frame. */
    fun getNavigationBarHeight(context: Context, window: Window): Int =
        maxOf(0, NotchUtils.getScreenHeight(window) - visibleFrame(window).bottom)

    /** The part of the screen above the window's visible frame. */
    fun getStatusBarHeight(window: Window): Int = visibleFrame(window).top

    /** Where the content view starts on screen: the status bar plus any toolbar above the content. */
    fun getToolbarHeight(window: Window): Int {
        val content = window.findViewById<View>(Window.ID_ANDROID_CONTENT) ?: return 0
        val location = IntArray(2)
        content.getLocationOnScreen(location)
        return location[1]
    }

    fun getScreenWithoutSystemUiHeight(window: Window): Int = visibleFrame(window).height()

    fun getScreenWithoutNavigationHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    private fun visibleFrame(window: Window): Rect {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect
    }

    object NotchUtils {
        /** The full height of the display, system bars and notch included. */
        @Suppress("DEPRECATION")
        fun getScreenHeight(window: Window): Int {
            val metrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getRealMetrics(metrics)
            return metrics.heightPixels
        }
    }
}
