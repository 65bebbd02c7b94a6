/* Stand-in for PanelSwitchHelper's ContentScrollMeasurer: the first commit's scroll.ScrollTarget under the library's name. */
package com.effective.android.panel.interfaces

import scroll.ScrollTarget

interface ContentScrollMeasurer : ScrollTarget
