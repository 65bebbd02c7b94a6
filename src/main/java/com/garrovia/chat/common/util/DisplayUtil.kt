/*
 * Pixel conversions and screen measures. A call without a Context uses the context that init
 * kept, or the system resources before init has run; helper is the same object under the name
 * some callers read it by.
 */
package com.garrovia.chat.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object DisplayUtil {

    @SuppressLint("StaticFieldLeak")
    private var appContext: Context? = null

    val helper: DisplayUtil
        get() = this

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    private fun resources(context: Context?): Resources =
        (context ?: appContext)?.resources ?: Resources.getSystem()

    fun dpToPx(dp: Float, context: Context? = null): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources(context).displayMetrics) + 0.5f).toInt()

    fun dp2px(dp: Float, context: Context? = null): Int = dpToPx(dp, context)

    fun pxToDp(px: Float, context: Context? = null): Int =
        (px / resources(context).displayMetrics.density + 0.5f).toInt()

    fun spToPx(sp: Float, context: Context? = null): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources(context).displayMetrics) + 0.5f).toInt()

    fun getScreenWidth(context: Context?): Int = resources(context).displayMetrics.widthPixels

    fun getScreenHeight(context: Context?): Int = resources(context).displayMetrics.heightPixels

    /** The screen height in pixels, the measure popups are capped by. */
    fun displayMetric(context: Context?): Int = getScreenHeight(context)

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(context: Context?): Int {
        val res = resources(context)
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    fun getStatusBarHeightDp(): Int = pxToDp(getStatusBarHeight(null).toFloat())
}
