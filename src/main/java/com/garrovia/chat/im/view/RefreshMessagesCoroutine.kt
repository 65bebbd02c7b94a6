/*
 * Suspendable step that calls the adapter with 4 and 1, then rebuilds it through
 * refreshMessageAdapter, in that order.
 */
package com.garrovia.chat.im.view

internal class RefreshMessagesCoroutine(
    private val fragment: MessageFragment,
) {

    suspend operator fun invoke() {
        fragment.messageAdapter?.onRangeChanged(4, 1)

        fragment.refreshMessageAdapter()
    }
}
