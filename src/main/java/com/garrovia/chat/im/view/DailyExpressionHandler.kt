/*
 * Event callback that sets hasSendChatDailyExpression to 1 on the stored chat response and hides
 * the topic list; it ignores the event payload.
 */
package com.garrovia.chat.im.view

import android.view.View

internal class DailyExpressionHandler(
    private val fragment: MessageFragment,
) : (Any?) -> Unit {

    private fun markDailyExpressionSent(it: Any?) {
        fragment.chatResponse?.hasSendChatDailyExpression = 1
        fragment.binding.rvTopic.visibility = View.GONE
    }

    override fun invoke(event: Any?) = this.markDailyExpressionSent(event)
}
