/* MagicIndicator's PositionData under the short name some callers use. */
package gm

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

typealias a_2 = PositionData
