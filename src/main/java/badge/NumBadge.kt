/*
 * Shows this count as the launcher icon's badge (0 clears it), through ImManager.setBadgeCount.
 */
package badge

import com.garrovia.chat.common.manager.ImManager

fun Int.setNumBadge() {
    ImManager.setBadgeCount(toString())
}
