/*
 * Chooses the navigation bar background colour based on whether the device supports dark
 * navigation icons.
 */
package com.garrovia.chat.common.base

import android.graphics.Color
import com.gyf.immersionbar.ImmersionBar
import s0.g_2

// White where dark navigation icons are supported, otherwise white blended with 20% black.
fun navigationBarColor(): Int {
    return if (ImmersionBar.isSupportNavigationIconDark()) Color.WHITE else g_2.i(Color.WHITE, Color.BLACK, 0.2f)
}
