package app.api

import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CityInfoBean
import com.garrovia.chat.common.net.entity.FastHeartResponse
import com.garrovia.chat.common.net.entity.FriendsFollowFansBean
import com.garrovia.chat.common.net.entity.HomeDialogBean
import com.garrovia.chat.common.net.entity.HomeFilterBean
import com.garrovia.chat.common.net.entity.HomeInfoBean
import com.garrovia.chat.common.net.entity.HomeListBean
import com.garrovia.chat.common.net.entity.HomePageBean
import com.garrovia.chat.common.net.entity.MatchSwitchBean
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.UserDetailBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 首页、推荐和筛选相关接口。
 */
// Retrofit refuses the wildcard Kotlin writes for Map<String, Any>; the maps go as written.
@JvmSuppressWildcards
interface HomeApi {

    /** 首页弹窗。 */
    @GET("/home/forceDialog")
    suspend fun getForceDialog(): HomeDialogBean

    /** 首页信息。 */
    @GET("/v2/home/getHomeInfo")
    suspend fun getHomeInfo(): HomeInfoBean

    /** 获取推荐列表。 */
    @GET("/home/recommend")
    suspend fun getRecommendList(): List<UserDetailBean>

    /** 用户详情。 */
    @GET("/home/userInfo")
    suspend fun getUserDetail(
        @Query("targetUid") uid: String?,
        @Query("ttno") ttno: String?,
    ): UserDetailBean

    /** 获取城市信息。 */
    @GET("/home/getCityInfo")
    suspend fun getCityInfo(): CityInfoBean

    /** 首页用户分页查询。 */
    @GET("/home/userList")
    suspend fun getUserList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HomePageBean<HomeListBean>

    /** 获取交友筛选条件。 */
    @GET("/home/getMakeFriendCond")
    suspend fun getMakeFriendCond(): HomeFilterBean

    /** 修改交友筛选条件。 */
    @POST("/home/editMakeFriendCond")
    suspend fun updateMakeFriendCond(@Body params: HomeFilterBean): Any

    /** 批量打招呼。 */
    @POST("/gift/batchGreet")
    suspend fun sendBatchGreet(@Body params: BaseRequest): FastHeartResponse

    /** 设置快速匹配开关。 */
    @POST("/fastMatch/manSwitch")
    suspend fun manSwitch(@Body params: BaseRequest): MatchSwitchBean

    /** 重新设置快速匹配开关。 */
    @POST("/fastMatch/restartManSwitch")
    suspend fun restartManSwitch(@Body params: BaseRequest): Any

    /** 好友/关注/粉丝列表，type: 1 关注，2 粉丝，3 好友（RelationFragment、StoreRelationFragment）。 */
    @GET("/user/relationList")
    suspend fun getFriendFollowFans(
        @Query("type") type: Int,
        @Query("lastId") lastId: Int?
    ): PageBean<FriendsFollowFansBean>
}
