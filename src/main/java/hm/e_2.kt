/*
 * MagicIndicator's SimplePagerTitleView under the short name some tabs extend: a is onDeselected and
 * c is onSelected, so a tab may override either name.
 */
package hm

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

open class e_2(context: Context) : SimplePagerTitleView(context) {
    override fun onDeselected(index: Int, totalCount: Int) = a(index, totalCount)

    override fun onSelected(index: Int, totalCount: Int) = c(index, totalCount)

    open fun a(index: Int, totalCount: Int) = super.onDeselected(index, totalCount)

    open fun c(index: Int, totalCount: Int) = super.onSelected(index, totalCount)
}
