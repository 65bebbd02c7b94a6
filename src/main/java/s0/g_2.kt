/*
 * ColorUtils under the names the code calls it by: i(c1, c2, ratio) = blendARGB,
 * m(color) = calculateLuminance.
 */
package s0

import androidx.core.graphics.ColorUtils

object g_2 {
    fun i(color1: Int, color2: Int, ratio: Float): Int = ColorUtils.blendARGB(color1, color2, ratio)

    fun m(color: Int): Double = ColorUtils.calculateLuminance(color)
}
