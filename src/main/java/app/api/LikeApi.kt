package app.api

import com.garrovia.chat.common.net.entity.LikeHistoryBean
import com.garrovia.chat.common.net.entity.LikeMeBean
import com.garrovia.chat.common.net.entity.LikeMeTotal
import com.garrovia.chat.common.net.entity.UserId
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 喜欢相关接口。
 */
interface LikeApi {

    /** 查询喜欢我的人。 */
    @GET("/like/likeMeList")
    suspend fun getLikeMeList(@Query("lastId") lastId: Int? = null): LikeMeBean

    /** 我喜欢的列表。 */
    @GET("/like/myLikeList")
    suspend fun getMyLikeList(
        @Query("type") type: Int,
        @Query("lastId") lastId: Int? = null,
    ): LikeHistoryBean

    /** 翻牌。 */
    @POST("/like/flop")
    suspend fun flop(@Body userId: UserId): Any

    /** 获取新增喜欢我的总数。 */
    @GET("/like/newLikeMeTotal")
    suspend fun getNewLikeMeTotal(): LikeMeTotal
}
