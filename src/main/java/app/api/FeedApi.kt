package app.api

import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CommentNumber
import com.garrovia.chat.common.net.entity.EntertainTable
import com.garrovia.chat.common.net.entity.FeedComment
import com.garrovia.chat.common.net.entity.FeedHot
import com.garrovia.chat.common.net.entity.FeedLove
import com.garrovia.chat.common.net.entity.FeedNewBean
import com.garrovia.chat.common.net.entity.FeedTopic
import com.garrovia.chat.common.net.entity.HotBlessData
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.net.entity.ListBean
import com.garrovia.chat.common.net.entity.LoveBlessData
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.PageFeedLoveBean
import com.garrovia.chat.common.net.entity.PraiseLog
import com.garrovia.chat.common.net.entity.PraiseNum
import com.garrovia.chat.common.net.entity.RecommendUserBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 动态相关接口。
 */
// Retrofit refuses the wildcard Kotlin writes for Map<String, Any>; the maps go as written.
@JvmSuppressWildcards
interface FeedApi {

    /** 获取动态话题。 */
    @GET("/feed/topics")
    suspend fun getFeedTopics(@Query("showType") showType: Int): List<FeedTopic>

    /** 话题详情。 */
    @GET("/feed/topicInfo")
    suspend fun getTopicInfo(@Query("feedTopicId") feedTopicId: Int): FeedTopic

    /** 动态列表。 */
    @GET("/feed/listNew")
    suspend fun getFeedList(
        @Query("type") type: Int,
        @Query("lastId") lastId: Int? = null,
        @Query("feedTopicId") topicId: Int? = null,
    ): PageBean<FeedNewBean>

    /** 获取最新点赞数量。 */
    @GET("/feed/praiseNewNum")
    suspend fun getPraiseNewNum(): Map<String, Any>

    /** 点赞日志。 */
    @GET("/feed/praiseLog")
    suspend fun getPraiseLog(
        @Query("lastId") lastId: Int? = null,
        @Query("type") type: Int? = null,
    ): PageBean<PraiseLog>

    /** 更新动态查看状态。 */
    @POST("/feed/updateFeedSee")
    suspend fun updateFeedSee(@Body request: BaseRequest): Any

    /** 动态板块。 */
    @GET("/feed/table")
    suspend fun getEntertainTable(): EntertainTable

    /** 推荐用户列表。 */
    @GET("/feed/recommendUserList")
    suspend fun getRecommendUserList(@Query("type") type: Int?): ListBean<RecommendUserBean>

    /** 点赞。 */
    @POST("/feed/praise")
    suspend fun postPraise(@Body request: BaseRequest): PraiseNum

    /** 评论。 */
    @POST("/feed/comment")
    suspend fun postComment(@Body request: BaseRequest): CommentNumber

    /** 动态发送。 */
    @POST("/feed/post")
    suspend fun postFeed(@Body request: BaseRequest): Any

    /** 动态详情。 */
    @GET("/feed/info")
    suspend fun getFeedInfo(@Query("id") id: Int): LifeMoment

    /** 动态删除。 */
    @POST("/feed/delete")
    suspend fun deleteFeed(@Query("id") id: Int): Any

    /** 删除评论。 */
    @POST("/feed/commentdelete")
    suspend fun deleteComment(@Body request: BaseRequest): CommentNumber

    /** 评论列表。 */
    @GET("/feed/commentlist")
    suspend fun getCommentList(@Query("id") dynamicId: Int? = null): List<FeedComment>

    /** 告白祝福。 */
    @POST("/feed/loveBless")
    suspend fun loveBless(@Body request: BaseRequest): LoveBlessData

    /** 热点详情。 */
    @GET("/feed/hotDetail")
    suspend fun getHotDetail(@Query("id") id: Int): FeedHot

    /** 告白详情。 */
    @GET("/feed/loveDetail")
    suspend fun getLoveDetail(@Query("id") id: Int): FeedLove

    /** 热点祝福。 */
    @POST("/feed/hotBless")
    suspend fun hotBless(@Body request: BaseRequest): HotBlessData

    /** 获取告白列表。 */
    @GET("/feed/loveList")
    suspend fun getLoveList(@Query("lastId") lastId: Int? = null): PageFeedLoveBean<FeedLove>

    /** 其他用户的动态列表。 */
    @GET("/feed/otherlist")
    suspend fun getUserFeedList(
        @Query("uid") uid: String,
        @Query("lastId") lastId: Int? = null,
    ): PageBean<LifeMoment>

    /** 个人动态列表。 */
    @GET("/feed/mylist")
    suspend fun getMyFeedList(@Query("lastId") lastId: Int? = null): PageBean<LifeMoment>
}
