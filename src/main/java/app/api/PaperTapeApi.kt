/*
 * Declares the paper-tape endpoints as Retrofit suspend calls. Two POSTs send a
 * converter-serialized BaseRequest body, and two GETs read a count and a list, each throwing
 * HttpException on a non-2xx status.
 */
package app.api

import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.SmallScripListBean
import com.garrovia.chat.common.net.entity.TipsCountBean
import com.garrovia.chat.common.net.entity.TipsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The query map of getPaperTape must contain no null key or value, or Retrofit throws
 * IllegalArgumentException before the request is sent.
 */
// Retrofit refuses the wildcard Kotlin writes for Map<String, Any>; the maps go as written.
@JvmSuppressWildcards
interface PaperTapeApi {

    /**
     * 送出便签
     */
    @POST("/paperTape/createPaperTape")
    suspend fun createPaperTape(@Body request: BaseRequest): Any

    /**
     * 免费便签条数
     */
    @GET("/paperTape/getFreePaperTapeNum")
    suspend fun getFreePaperTapeNum(): TipsCountBean

    /**
     * 便签列表
     */
    @GET("/paperTape/getPaperTape")
    suspend fun getPaperTape(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): TipsResponse

    /**
     * 回复 收到便签
     */
    @POST("/paperTape/replyPaperTape")
    suspend fun replyPaperTape(@Body request: BaseRequest): Any


    /** 小纸条用户列表，按 lastId 分页（SmallScripListActivity）。 */
    @GET("/paperTape/userList")
    suspend fun getSmallScripList(@Query("lastId") lastId: Int?): PageBean<SmallScripListBean>
}
