/*
 * Routes the IM SDK's conversation callbacks into RecentContactViewModel. Each changed or new
 * conversation list is handed to updateConversationsFor on the main thread, inside the view
 * model's scope, so that pending updates end when the view model is cleared.
 */
package com.garrovia.chat.home.ui.home.vm

import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.log.AppLogger
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConversationListener(  private val model: RecentContactViewModel):
    V2TIMConversationListener() {

    override fun onConversationChanged(list: List<V2TIMConversation?>?) {
        super.onConversationChanged(list)
        AppLogger.error("IM Status: onConversationChanged")
        model.viewModelScope.launch(Dispatchers.Main) {
            // runCatching discards any exception from the update, so a failed refresh cannot crash
            // the main-thread coroutine.
            runCatching {
                model.updateConversationsFor(list, false)
            }
        }
    }

    override fun onNewConversation(list: List<V2TIMConversation?>?) {
        super.onNewConversation(list)
        AppLogger.error("IM Status: onNewConversation")
        // New conversations take the same update path with the same flag as changed ones.
        model.viewModelScope.launch(Dispatchers.Main) {
            runCatching {
                model.updateConversationsFor(list, false)
            }
        }
    }

    /**
     * The total unread count is only passed on to the base implementation.
     */
    override fun onTotalUnreadMessageCountChanged(l: Long) {
        super.onTotalUnreadMessageCountChanged(l)
    }
}
