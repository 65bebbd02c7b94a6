/*
 * Small screen, keyboard and click helpers under the names single screens call them by; each
 * hands on to DisplayUtil, KeyboardUtil or ClickThrottle.
 */
package com.garrovia.chat.common.util

import android.app.Activity
import android.content.Context
import android.view.View

object ScreenUtil {
    fun getStatusBarHeight(context: Context?): Int = DisplayUtil.getStatusBarHeight(context)

    fun getScreenWidth(context: Context?): Int = DisplayUtil.getScreenWidth(context)
}

object SoftKeyboardUtil {
    fun showKeyboard(view: View?) = KeyboardUtil.showKeyboard(view)
}

/** Hides the keyboard of the activity's focused view (screens call this on every touch). */
object HideKeyboardHelper {
    fun hide(activity: Activity?) {
        activity ?: return
        KeyboardUtil.hideKeyboard(activity.currentFocus ?: activity.window?.decorView)
    }
}

object SoftInputHelper {
    fun hideKeyboardOnTouch(activity: Activity?) = HideKeyboardHelper.hide(activity)
}

object TouchUtil {
    fun hideKeyboard(activity: Activity?) = HideKeyboardHelper.hide(activity)
}

object ClickUtils {
    fun isFastClick(): Boolean = ClickThrottle.isRapidClick()
}

/**
 * Shows a view as held (pressed) while its state is false. The hold-to-talk button is set so on
 * its press; it stays enabled, so the same press's release still reaches its touch listener.
 */
object ViewUtil {
    fun setViewState(view: View?, enabled: Boolean) {
        view ?: return
        view.isPressed = !enabled
    }
}
