package app.api

import com.garrovia.chat.common.net.entity.AliToken
import com.garrovia.chat.common.net.entity.AliUnBindRequest
import com.garrovia.chat.common.net.entity.AlipayAuthSign
import com.garrovia.chat.common.net.entity.AnswerHangupRequest
import com.garrovia.chat.common.net.entity.AppConfigBean
import com.garrovia.chat.common.net.entity.BankUnBindRequest
import com.garrovia.chat.common.net.entity.BannerResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.BindPhoneRequest
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.DeleteCommonWordRequest
import com.garrovia.chat.common.net.entity.DeviceRequest
import com.garrovia.chat.common.net.entity.DeviceResponse
import com.garrovia.chat.common.net.entity.DiamondGoldVipOrderRequest
import com.garrovia.chat.common.net.entity.EditCommonWordsRequest
import com.garrovia.chat.common.net.entity.FigureApplyResponse
import com.garrovia.chat.common.net.entity.HTlogRequest
import com.garrovia.chat.common.net.entity.HeartResponse
import com.garrovia.chat.common.net.entity.IMQinMiBean
import com.garrovia.chat.common.net.entity.MyDetailBean
import com.garrovia.chat.common.net.entity.PhoneCodeRequest
import com.garrovia.chat.common.net.entity.ProvinceBean
import com.garrovia.chat.common.net.entity.QuitInfoResponse
import com.garrovia.chat.common.net.entity.RechargeType
import com.garrovia.chat.common.net.entity.ReportRequest
import com.garrovia.chat.common.net.entity.RewardListResponse
import com.garrovia.chat.common.net.entity.SendProductRequest
import com.garrovia.chat.common.net.entity.ThirdLoginRequest
import com.garrovia.chat.common.net.entity.TopicP2PFemaleResponse
import com.garrovia.chat.common.net.entity.UserConfigBean
import com.garrovia.chat.common.net.entity.VersionBean
import com.garrovia.chat.common.net.entity.VideoCardResponse
import com.garrovia.chat.common.net.entity.WhoSeeMeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 通用接口：配置、验证码、账号绑定、关注与拉黑、举报反馈、常用语、会员、首页弹窗和通话等。
 */
interface ApiService {

    /** 轮播图。 */
    @GET("/banner/list")
    suspend fun getBanner(@Query("location") location: Int): BannerResponse

    /** 删除常用语。 */
    @POST("/commonWords/delete")
    suspend fun deleteCommonWord(@Body request: DeleteCommonWordRequest): Any?

    /** 删除常用语。 */
    @POST("/commonWords/delete")
    suspend fun deleteCommonWords(@Body request: DeleteCommonWordRequest): Any

    /** 新增或编辑常用语。 */
    @POST("/commonWords/edit")
    suspend fun editCommonWords(@Body request: EditCommonWordsRequest): Any?

    /** 我的常用语列表。 */
    @GET("/commonWords/list")
    suspend fun getCommonWords(): TopicP2PFemaleResponse

    /** 私聊页的常用语。 */
    @GET("/commonWords/p2pList")
    suspend fun getTopicP2PFemale(): TopicP2PFemaleResponse

    /** 用户信息（uid 为空时是自己）。 */
    @POST("/user/info")
    suspend fun getUserInfo(@Body request: BaseRequest): Any?

    /** 我的资料。 */
    @GET("/user/info")
    suspend fun getUserInfo(): MyDetailBean

    /** 形象照审核状态。 */
    @GET("/user/figureApply")
    suspend fun getFigureApply(): FigureApplyResponse

    /** 亲密度。 */
    @GET("/chat/intimacy")
    suspend fun getQinMi(@Query("targetUid") targetUid: String): IMQinMiBean

    /** 取消关注。 */
    @POST("/follow/cancel")
    suspend fun cancelFollow(@Query("targetUid") targetUid: String): Any?

    /** 与某用户的关系。 */
    @POST("/follow/relation")
    suspend fun getUserRelation(@Body request: BaseRequest): Any?

    /** 关注或取消关注。 */
    @POST("/follow/action")
    suspend fun followUser(@Body request: BaseRequest): Any

    /** 上报埋点和日志。 */
    @POST("/log/post")
    suspend fun postLog(@Body request: HTlogRequest): Any

    /** 会员页信息。 */
    @GET("/vip/info")
    suspend fun getVip(): BuyVipResponse

    /** 会员页信息。 */
    @GET("/vip/info")
    suspend fun buyVip(): BuyVipResponse

    /** 用钻石或金币开通会员。 */
    @POST("/vip/buyByAsset")
    suspend fun diamondAndGoldBuyVip(@Body request: DiamondGoldVipOrderRequest): Any

    /** 赠送背包物品。 */
    @POST("/store/send")
    suspend fun sendProduct(@Body request: SendProductRequest): Any

    /** 版本更新。 */
    @GET("/app/version")
    suspend fun getVersion(): VersionBean

    /** 退出登录。 */
    @POST("/user/logout")
    suspend fun logout(): Any

    /** 发送验证码。 */
    @POST("/sms/send")
    suspend fun sendCode(@Body request: PhoneCodeRequest): CodeResponse?

    /** 发送验证码。 */
    @POST("/sms/send")
    suspend fun sendPhoneCode(@Body request: PhoneCodeRequest): CodeResponse

    /** 登录时发送验证码。 */
    @POST("/sms/sendByLogin")
    suspend fun sendPhoneCodeByLogin(@Body request: PhoneCodeRequest): CodeResponse

    /** 校验验证码。 */
    @POST("/sms/verify")
    suspend fun verifyCode(@Body request: BaseRequest): Any

    /** 绑定手机号。 */
    @POST("/user/bindPhone")
    suspend fun bindPhone(@Body request: BindPhoneRequest): Any

    /** 举报动态等内容。 */
    @POST("/report/ad")
    suspend fun report(@Body request: BaseRequest): Any

    /** 举报用户。 */
    @POST("/report/user")
    suspend fun reportUser(@Body request: ReportRequest): Any

    /** APP 配置。 */
    @GET("/config/app")
    suspend fun getAppConfig(@Query("imei") imei: String?, @Query("oaid") oaid: String?): AppConfigBean

    /** 充值方式。 */
    @GET("/config/chargeType")
    suspend fun getChargeType(): RechargeType

    /** 省市列表。 */
    @GET("/config/provinces")
    suspend fun getProvinceList(): List<ProvinceBean>

    /** 用户资料选项配置。 */
    @GET("/config/user")
    suspend fun getUserConfig(): UserConfigBean

    /** 上报设备信息。 */
    @POST("/device/report")
    suspend fun pushDeviceInfo(@Body request: DeviceRequest): DeviceResponse

    /** OSS 上传凭证。 */
    @GET("/oss/token")
    suspend fun getAliUploadToken(): AliToken?

    /** 支付宝授权签名。 */
    @GET("/ali/authSign")
    suspend fun getAlipayAuthSign(): AlipayAuthSign?

    /** 绑定三方账号。 */
    @POST("/user/bindThird")
    suspend fun thirdLogin(@Body request: ThirdLoginRequest): MyDetailBean

    /** 解绑支付宝。 */
    @POST("/user/unbindThird")
    suspend fun unbindAli(@Body request: AliUnBindRequest): Any

    /** 解绑银行卡。 */
    @POST("/user/unbindBank")
    suspend fun unbindBank(@Body request: BankUnBindRequest): Any

    /** 意见反馈。 */
    @POST("/feedback/send")
    suspend fun send(@Body request: BaseRequest): Any

    /** 谁看过我。 */
    @GET("/user/visitors")
    suspend fun getVisitors(@Query("lastId") lastId: Int): WhoSeeMeResponse

    /** 拉黑。 */
    @POST("/user/addBlack")
    suspend fun addBlackList(@Body request: BaseRequest): Any?

    /** 移出黑名单。 */
    @POST("/user/removeBlack")
    suspend fun removeBlackList(@Body request: BaseRequest): Any?

    /** 移出黑名单。 */
    @POST("/user/removeBlack")
    suspend fun removeBlack(@Body request: BaseRequest): Any?

    /** 视频卡。 */
    @GET("/home/videoCard")
    suspend fun getVideoCard(): VideoCardResponse

    /** 奖励列表。 */
    @GET("/home/rewardList")
    suspend fun getRewardList(): List<RewardListResponse>

    /** 打开任务红包。 */
    @POST("/task/openRedPacket")
    suspend fun reportOpenRedPacket(@Query("taskId") taskId: Int): Any

    /** 接听或挂断。 */
    @POST("/zego/answerOrHangup")
    suspend fun answerOrHangup(@Body request: AnswerHangupRequest): Any

    /** 退出挽留信息。 */
    @GET("/home/quitInfo")
    suspend fun getQuitInfo(@Query("userId") userId: String): QuitInfoResponse

    /** 上线提醒开关。 */
    @POST("/user/onlineNotice")
    suspend fun userOnlineNotice(@Query("type") type: Int): Any

    /** 打招呼（心动）。 */
    @POST("/gift/heart")
    suspend fun heart(@Body request: BaseRequest): HeartResponse
}
