/*
 * Suspendable step that calls the fragment's message adapter with 6 and the stored position, and
 * does nothing when there is no adapter.
 */
package com.garrovia.chat.im.view

internal class AdapterNotifyCoroutine(
    private val fragment: MessageFragment,
    private val position: Int,
) {

    suspend operator fun invoke() {
        fragment.messageAdapter?.onRangeChanged(6, position)
    }
}
