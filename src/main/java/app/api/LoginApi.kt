package app.api

import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CheckHasCallResponse
import com.garrovia.chat.common.net.entity.EditForNewUserRequest
import com.garrovia.chat.common.net.entity.ImSigResponse
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.net.entity.MyDetailBean
import com.garrovia.chat.common.net.entity.RandomNickname
import com.garrovia.chat.common.net.entity.Remark
import com.garrovia.chat.common.net.entity.ReportPayingBean
import com.garrovia.chat.common.net.entity.ThirdLoginRequest
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 登录和首次资料初始化相关接口。
 */
interface LoginApi {

    /** 手机号登录。 */
    @POST("/customer/phonelogin")
    suspend fun phoneLogin(@Body params: BaseRequest): LoginResponse

    /** 一键登录。 */
    @POST("/customer/onekeyLogin")
    suspend fun onekeyLogin(@Body request: BaseRequest): LoginResponse

    /** 登录。 */
    @POST("/customer/login")
    suspend fun login(@Body request: BaseRequest): LoginResponse

    /** 新用户资料编辑。 */
    @POST("/user/editForNewUser")
    suspend fun editForNewUser(@Body request: EditForNewUserRequest): UserBaseInfoResponse

    /** 三方登录。 */
    @POST("/customer/thirdLogin")
    suspend fun thirdLogin(@Body request: ThirdLoginRequest): LoginResponse

    /** 随机昵称。 */
    @GET("/user/getRandomNickname")
    suspend fun getRandomNickname(): RandomNickname

    /** IM 登录签名。 */
    @GET("/im/sig")
    suspend fun requestImSig(): ImSigResponse

    /** 我的资料。 */
    @GET("/user/info")
    suspend fun getUserInfo(): MyDetailBean

    /** 我的基础资料。 */
    @GET("/user/baseInfo")
    suspend fun getBaseUserInfo(): UserBaseInfoResponse

    /** 设置备注。 */
    @POST("/user/setRemark")
    suspend fun setUserRemark(@Body remark: Remark): Map<String, String>

    /** 是否有未结束的通话。 */
    @GET("/zego/checkHasCall")
    suspend fun checkHasCall(): CheckHasCallResponse

    /** 上报正在付费聊天的对象。 */
    @POST("/user/reportPaying")
    suspend fun reportPaying(@Body body: ReportPayingBean): Any
}
