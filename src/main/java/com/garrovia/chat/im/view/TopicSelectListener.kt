/*
 * Sends a request carrying the tapped topic's id as text to the chat user, and does nothing
 * without a user id.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean

/** 话题点击：交 ViewModel 发送所选话题。 */
internal class TopicSelectListener(private val f: MessageFragment) : (TopicP2PFemaleBean) -> Unit {
    override fun invoke(topic: TopicP2PFemaleBean) {
        f.imBean?.userId?.let {
            f.viewModel.sendFriendRequest(it, topic.id.toString())
        }
    }
}
