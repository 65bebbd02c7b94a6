/*
 * Suspendable step that posts the given time string on the UPDATE_1V1_FATE_TIME LiveEventBus
 * channel for its observers.
 */
package com.garrovia.chat.im.view

import com.jeremyliao.liveeventbus.LiveEventBus

internal class FateTimeUpdateCoroutine(
    private val time: String,
) {

    suspend operator fun invoke() = LiveEventBus.get<String>("UPDATE_1V1_FATE_TIME").post(time)
}
