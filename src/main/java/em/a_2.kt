/*
 * MagicIndicator's CommonNavigatorAdapter under the short name some callers extend: a is getCount,
 * c is getTitleView and b is getIndicator.
 */
package em

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

abstract class a_2 : CommonNavigatorAdapter() {
    abstract fun a(): Int

    abstract fun c(context: Context, index: Int): d_2

    abstract fun b(context: Context): c_2

    override fun getCount(): Int = a()

    override fun getTitleView(context: Context, index: Int): IPagerTitleView = c(context, index)

    override fun getIndicator(context: Context): IPagerIndicator = b(context)
}
