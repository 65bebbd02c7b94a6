/*
 * Publishes conversation lists to view-model LiveData, with mode holding the pinned-conversation
 * count between calls so that a later call can detect growth.
 */
package com.garrovia.chat.home.ui.home.vm

import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.net.entity.ImRecentConversation

/**
 * 投递会话列表数据
 */
suspend fun deliverConversationData(
    firstLoad: Boolean,
    viewModel: RecentContactViewModel,
    data: List<ImRecentConversation>
) {
    if (firstLoad) {
        viewModel.mode = viewModel.pinnedConversations.size
        viewModel.pinnedLiveData.value = data
    } else {
        viewModel.primaryConversationLiveData.value = data
        // 会话数比上次记录的多时发送新消息事件
        if (viewModel.pinnedConversations.size > viewModel.mode) {
            LiveEventBus.get<Any>("NEW_MSG_EVENT").postDelay(true, 10)
        }
        // Recorded after the check: with mode at 2 and three pinned entries, the event fires once
        // and mode becomes 3.
        viewModel.mode = viewModel.pinnedConversations.size
    }
}
