/*
 * Measures window and screen heights through ScreenUtils and keeps one DeviceInfo per device kind,
 * pad or phone, so callers can skip measuring again. The constructor sets the flags once. Every
 * getDeviceInfo call refreshes isPad, hasSystemUi and isFullScreen before deciding whether a
 * stored snapshot may be returned. A snapshot is reused only when the caller passes cached = true
 * and one already exists for the current kind; otherwise all heights are measured again and the
 * stored snapshot is replaced.
 */
package app.display

import android.content.Context
import android.content.res.Configuration
import android.view.Window
import util.ScreenUtils

/**
 * 设备参数缓存，隔绝重复冗余计算
 *
 * 需注意：本缓存类并 **不能** 应用在需要实时动态计算的参数，例如虚拟按键栏随用户操作动态隐现的高度值
 */
class DeviceInfoCache(
    val context: Context,
    val window: Window
) {
    /**
     * 是否大屏幕（若值为true，大概率是手机横屏或者平板）
     */
    var isLargeScreen: Boolean = false

    var isPad: Boolean = false

    /**
     * 是否存在系统栏（含虚拟按键栏和状态栏，需注意虚拟按键栏是否存在会受到用户操作导致隐现）
     */
    var hasSystemUi: Boolean = false

    /**
     * 存在系统栏情况下，是否为沉浸式
     */
    var isFullScreen: Boolean = false

    /**
     * One snapshot per device kind, null until getDeviceInfo has built one for that kind.
     */
    var padInfo: DeviceInfo? = null
    var phoneInfo: DeviceInfo? = null

    init {
        val resources = context.resources
        // screenLayout packs several fields; masking keeps only the size class, so LARGE and
        // XLARGE both count as large.
        val screenLayout = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        this.isLargeScreen = screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE
        this.isPad = ScreenUtils.isPad(context)
        this.hasSystemUi = ScreenUtils.hasSystemUi(context, window)
        this.isFullScreen = ScreenUtils.isFullScreen(window)
    }

    fun getDeviceInfo(cached: Boolean = false): DeviceInfo {
        isPad = ScreenUtils.isPad(context)
        hasSystemUi = ScreenUtils.hasSystemUi(context, window)
        isFullScreen = ScreenUtils.isFullScreen(window)
        if (cached) {
            if (isPad) {
                val r = padInfo
                if (r != null) {
                    return r
                }
            }
            if (!isPad) {
                val r = phoneInfo
                if (r != null) {
                    return r
                }
            }
        }
        val bn = ScreenUtils.getNavigationBarHeight(context, window)
        val tn = ScreenUtils.getStatusBarHeight(window)
        val tt0 = ScreenUtils.getToolbarHeight(window)
        // A toolbar height equal to the status bar height is stored as 0.
        val tt = if (tt0 == tn) 0 else tt0
        val sh = ScreenUtils.NotchUtils.getScreenHeight(window)
        val ssh = ScreenUtils.getScreenWithoutSystemUiHeight(window)
        val snh = ScreenUtils.getScreenWithoutNavigationHeight(context)
        return if (isPad) {
            // The isPortrait slot receives isPad, so pad snapshots always carry true and phone
            // snapshots false.
            val r = DeviceInfo(window, true, tn, bn, tt, sh, ssh, snh)
            padInfo = r
            r
        } else {
            val r = DeviceInfo(window, false, tn, bn, tt, sh, ssh, snh)
            phoneInfo = r
            r
        }
    }
}
