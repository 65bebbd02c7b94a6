/* MagicIndicator's CommonNavigator under the short name some callers use. */
package dm

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

typealias a_2 = CommonNavigator
