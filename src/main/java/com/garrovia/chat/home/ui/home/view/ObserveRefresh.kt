/*
 * Recomputes the fragment's empty state, then redraws every contact row after an observer
 * callback. If there is no adapter yet, only the empty state changes.
 */
package com.garrovia.chat.home.ui.home.view

/**
 * 观察回调后刷新空状态并通知联系人列表更新。
 */
internal fun refreshAfterObserve(fragment: RecentContactFragment) {
    RecentContactFragment.updateEmptyStateOf(fragment)
    fragment.contactAdapter?.notifyDataSetChanged()
}
