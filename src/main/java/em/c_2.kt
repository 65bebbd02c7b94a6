/* MagicIndicator's IPagerIndicator under the short name some callers implement: a is onPositionDataProvide. */
package em

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

interface c_2 : IPagerIndicator {
    fun a(pages: List<PositionData>?)

    override fun onPositionDataProvide(dataList: List<PositionData>?) = a(dataList)
}
