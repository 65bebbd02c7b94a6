package app.api

import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.DownloadGift
import com.garrovia.chat.common.net.entity.GiftBoxIntro
import com.garrovia.chat.common.net.entity.ListBean
import com.garrovia.chat.common.net.entity.PanelGifts
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 礼物和送花相关接口。
 */
interface StatsApi {

    /** 批量送花。 */
    @POST("/gift/batchSendFlower")
    suspend fun batchSendFlower(@Body request: BaseRequest): BalanceBean

    /** 送花。 */
    @POST("/gift/sendFlower")
    suspend fun sendFlower(@Body request: BaseRequest): BalanceBean

    /** 需要预下载的礼物特效。 */
    @GET("/gift/downloadList")
    suspend fun getDownloadList(): ListBean<DownloadGift>

    /** 礼物盒介绍。 */
    @GET("/gift/boxIntro")
    suspend fun getGiftBoxIntro(@Query("giftId") giftId: Int): GiftBoxIntro

    /** 背包礼物。 */
    @GET("/gift/bagList")
    suspend fun getGiftBagList(): PanelGifts

    /** 礼物面板。 */
    @GET("/gift/list")
    suspend fun getGiftList(): PanelGifts

    /** 送礼物。 */
    @POST("/gift/send")
    suspend fun sendGift(@Body request: BaseRequest): BalanceBean
}
