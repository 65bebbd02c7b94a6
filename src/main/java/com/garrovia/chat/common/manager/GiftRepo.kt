/*
 * Wraps the balance, download-list, gift-box, gift-list and send-gift endpoints as suspend calls,
 * each run through executeHttp so callers receive its wrapped response. Each call looks up its API
 * from ServiceLocator when it runs, and the class keeps no state between calls.
 */
package com.garrovia.chat.common.manager

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.Gift
import com.garrovia.chat.common.net.entity.PanelGifts
import app.service.ServiceLocator

class GiftRepo : BaseRepository() {
    suspend fun getBalance() = executeHttp { ServiceLocator.getNotifyApi().getBalance() }

    suspend fun getDownloadList() =
        executeHttp { ServiceLocator.getStatsApi().getDownloadList() }

    suspend fun getGiftBoxIntro(giftId: Int) =
        executeHttp { ServiceLocator.getStatsApi().getGiftBoxIntro(giftId) }

    suspend fun giftBagList(): ApiResponse<PanelGifts> =
        executeHttp { ServiceLocator.getStatsApi().getGiftBagList() }

    suspend fun giftList(): ApiResponse<PanelGifts> =
        executeHttp { ServiceLocator.getStatsApi().getGiftList() }

    suspend fun sendGift(
        toUid: String,
        gift: Gift,
        giftNumber: Int
    ) = executeHttp(false) {
        ServiceLocator.getStatsApi().sendGift(
            BaseRequest(
                receiverUid = toUid,
                giftCount = giftNumber,
                giftId = gift.id
            )
        )
    }

}
