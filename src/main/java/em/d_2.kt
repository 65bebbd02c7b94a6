/* MagicIndicator's IPagerTitleView under the short name some callers use. */
package em

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

typealias d_2 = IPagerTitleView
