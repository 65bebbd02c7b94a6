/*
 * Rebuilds the contact and pinned data under the same lock that guards the online-status writes.
 * Then, on the main thread, it updates the empty state, redraws the rows and requests fresh online
 * status.
 */
package com.garrovia.chat.home.ui.home.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 最近会话变化后更新列表数据，并在主线程刷新界面与在线状态。
 */
internal fun updateRecentConversations(fragment: RecentContactFragment) {
    synchronized(fragment.lock) {
        fragment.refreshContactList()
        fragment.refreshPinnedStatic()
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            RecentContactFragment.updateEmptyStateOf(fragment)
            fragment.contactAdapter?.notifyDataSetChanged()
            fragment.refreshOnlineStatus()
        }
    }
}
