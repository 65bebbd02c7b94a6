/*
 * Declares the user-account endpoints that Retrofit turns into HTTP calls. Each suspend method
 * sends one GET or POST when it is awaited in a coroutine and returns the converted response body,
 * throwing HttpException on a non-2xx status. Query arguments are URL-encoded into the request
 * line, while @Body arguments go through the configured converter. Every path starts with a slash,
 * so it replaces any path segment of the base URL and keeps only its host.
 */
package app.api

import com.garrovia.chat.common.net.entity.AccountCancelNoticeResponse
import com.garrovia.chat.common.net.entity.AppActivityBean
import com.garrovia.chat.common.net.entity.AvatarRequest
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.BlackBean
import com.garrovia.chat.common.net.entity.EditInfoBean
import com.garrovia.chat.common.net.entity.EditRequest
import com.garrovia.chat.common.net.entity.IdCardRequest
import com.garrovia.chat.common.net.entity.MyDetailBean
import com.garrovia.chat.common.net.entity.MyInfo
import com.garrovia.chat.common.net.entity.PermissionSetResponse
import com.garrovia.chat.common.net.entity.RealPeopleCertifyIdResponse
import com.garrovia.chat.common.net.entity.RealPeopleCertifyInfoResponse
import com.garrovia.chat.common.net.entity.SetPermissionInfoRequest
import com.garrovia.chat.common.net.entity.SignSuccess
import com.garrovia.chat.common.net.entity.TodaySignInRecord

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

// Retrofit refuses the wildcard Kotlin writes for Map<String, Any>; the maps go as written.
@JvmSuppressWildcards
interface UserApi {

    //获取账户注销提示
    @GET("/user/accountCancelNotice")
    suspend fun getAccountCancelNotice(): AccountCancelNoticeResponse

    //退出登录
    @POST("/user/logout")
    suspend fun logout(): Any

    //设置登录密码
    @POST("/user/setLoginPassword")
    suspend fun setLoginPassword(@Body body: BaseRequest): Any

    //青少年模式-退出
    @POST("/user/closeTeenMode")
    suspend fun closeTeenMode(@Body body: BaseRequest): Any

    //青少年模式-开启
    @POST("/user/openTeenMode")
    suspend fun openTeenMode(@Body body: BaseRequest): Any

    //查询人脸核身详情
    @GET("/ali/faceVerifyDescribe")
    suspend fun describeFaceVerify(@Query("certifyId") certifyId: String): Any

    //实名认证
    @GET("/auth/realNameVerify")
    suspend fun verifyRealName(
        @Query("idNumber") idNumber: String,
        @Query("name") name: String,
        @Query("metaInfo") metaInfo: String
    ): RealPeopleCertifyInfoResponse

    //阿里真人核身（人脸认证）
    @GET("/ali/faceVerifyCertifyId")
    suspend fun getFaceVerifyCertifyId(@Query("metaInfo") metaInfo: String): RealPeopleCertifyIdResponse

    //用户信息权限-设置
    @POST("/userMessageSetting/edit")
    suspend fun editPermissionSettings(@Body body: SetPermissionInfoRequest): Any

    //用户信息权限-查询
    @GET("/userMessageSetting/info")
    suspend fun getPermissionSettings(): PermissionSetResponse

    //黑名单获取
    @GET("/user/blacklist")
    suspend fun getBlacklist(): List<BlackBean>

    //阿里真人核身（证件认证）
    @GET("/ali/idcardVerify")
    suspend fun verifyIdCardWithAli(
        @Query("idNumber") idNumber: String,
        @Query("name") name: String,
        @Query("metaInfo") metaInfo: String
    ): RealPeopleCertifyIdResponse

    //实名查询
    @GET("/auth/realNameResult")
    suspend fun getRealNameResult(@Query("orderNo") orderNo: String): Any

    //用户信息修改
    @POST("/user/edit")
    suspend fun editUser(@Body body: EditRequest): MyDetailBean

    //工作信息搜索
    @GET("/user/career/search")
    suspend fun searchCareers(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): List<String>

    //一键注销账号
    @POST("/user/accountCancel")
    suspend fun cancelAccount(): AccountCancelNoticeResponse

    //检验编辑信息
    @POST("/user/infoCheck")
    suspend fun checkInfo(@Body body: BaseRequest): EditInfoBean

    //真人核身结果查询
    @GET("/ali/realPeopleVerifyResult")
    suspend fun getRealPeopleVerifyResult(
        @Query("type") type: Int,
        @Query("bizId") bizId: String
    ): Any


    //人脸结果查询
    @GET("/auth/faceResult")
    suspend fun getFaceResult(@Query("orderNo") orderNo: String): Any

    /**
     * Sends no query or body, so nothing in the request itself selects which record comes back.
     */
    @GET("/v2/checkin/info")
    suspend fun getTodaySignInRecord(): TodaySignInRecord

    /**
     * Also a plain GET with no parameters, so every call sends the same request.
     */
    @GET("/v2/checkin/exec")
    suspend fun executeCheckIn(): SignSuccess

    /**
     * The BaseRequest is serialized by the configured converter as the POST body.
     */
    @POST("/user/saveInviteCode")
    suspend fun saveInviteCode(@Body body: BaseRequest): Any

    @GET("/auth/faceVerify")
    suspend fun getFaceVerify(): RealPeopleCertifyInfoResponse

    /**
     * status goes into the URL rather than the POST body, so passing 1 produces ?onlineState=1 and
     * the request body is empty.
     */
    @POST("/user/switch")
    suspend fun switchOnlineState(@Query("onlineState") status: Int): Any

    @GET("/v2/getMyInfo")
    suspend fun getMyInfo(): MyInfo

    @POST("/user/setAavatar")
    suspend fun setAvatar(@Body body: AvatarRequest): Any

    /**
     * The IdCardRequest is serialized by the configured converter as the POST body.
     */
    @POST("/user/idcardVerify")
    suspend fun submitIdCard(@Body body: IdCardRequest): Any

    @GET("/home/activeDialog")
    suspend fun getActiveDialog(): AppActivityBean

    /**
     * displayType is written as its decimal string in the query, and the reply must convert to a
     * list of strings.
     */
    @GET("/user/info/listBodyPart")
    suspend fun listBodyParts(@Query("displayType") displayType: Int): List<String>
}
