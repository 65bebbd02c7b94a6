/*
 * Recomputes the empty state and redraws every contact row once the view is set up. If the adapter
 * is still null, the redraw is skipped.
 */
package com.garrovia.chat.home.ui.home.view

/**
 * 视图初始化后刷新空状态并通知联系人列表更新。
 */
internal fun refreshAfterView(fragment: RecentContactFragment) {
    RecentContactFragment.updateEmptyStateOf(fragment)
    fragment.contactAdapter?.notifyDataSetChanged()
}
