/* The panel switcher under the short name some views hold it by. */
package t7

import com.effective.android.panel.PanelSwitchHelper

typealias c_2 = PanelSwitchHelper
