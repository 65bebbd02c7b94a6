/*
 * A scroll trigger that also reports its enabled state, its active state and its bound view id.
 */
package app.ui.contract

import androidx.annotation.IdRes
import scroll.ScrollTrigger

interface ControlContract : ScrollTrigger {
    fun isEnabled(): Boolean
    fun isActive(): Boolean

    @get:IdRes
    val bindingTriggerViewId: Int
}
