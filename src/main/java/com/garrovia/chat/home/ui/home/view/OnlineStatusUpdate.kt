/*
 * Merges a batch of online-status entries into the view model's map while holding the fragment's
 * lock. It then posts a full redraw of the contact list and the pinned list to the main thread.
 * Any exception is printed instead of thrown.
 */
package com.garrovia.chat.home.ui.home.view

import androidx.lifecycle.lifecycleScope
import com.garrovia.chat.common.net.entity.UserOnlineListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 将在线状态写入在线用户表，并在主线程刷新联系人列表与置顶列表。
 */
internal fun updateOnlineStatus(fragment: RecentContactFragment, result: UserOnlineListResponse) {
    runCatching {
                synchronized(fragment.lock) {
                    // A null list skips the merge, but the redraw is still posted. A later entry
                    // with the same userId overwrites an earlier one.
                    result.list?.let { list ->
                        for (bean in list) {
                            fragment.viewModel.onlineUsersMap()[bean.userId] = bean
                        }
                    }
                    // The redraw coroutine does not take the lock, so the UI work runs outside it.
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.contactAdapter?.notifyDataSetChanged()
                        fragment.getBinding().rvPinned.adapter?.notifyDataSetChanged()
                    }
                }
            }
            .exceptionOrNull()
            ?.printStackTrace()
}
