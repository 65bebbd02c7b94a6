package app.api

import com.garrovia.chat.common.net.entity.AudioTimeOutRequest
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CallRecordsResponse
import com.garrovia.chat.common.net.entity.ChatUnReadResponse
import com.garrovia.chat.common.net.entity.CreateCalledRoomRequest
import com.garrovia.chat.common.net.entity.CreateCallingRoomRequest
import com.garrovia.chat.common.net.entity.CreateRoomResponse
import com.garrovia.chat.common.net.entity.GiveMeFlowerBean
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.ImCloseFriendResponse
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.MessageIncomeResponse
import com.garrovia.chat.common.net.entity.MessageTaskResponse
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.PinnedConversationRequest
import com.garrovia.chat.common.net.entity.RewardListResponse
import com.garrovia.chat.common.net.entity.SendCommonWordsRequest
import com.garrovia.chat.common.net.entity.UserOnlineListResponse
import com.garrovia.chat.common.net.entity.VideoReportRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 聊天、会话和通话相关接口。
 * Map<String, Any> parameters are kept free of wildcards (Retrofit refuses Map<String, ? extends Object>).
 */
@JvmSuppressWildcards
interface ChatApi {

    /** 获取聊天信息。 */
    @GET("/chat/info")
    suspend fun getChatInfo(@QueryMap params: Map<String, Any>): ImChatResponse

    /** 获取未读消息数。 */
    @GET("/chat/unread")
    suspend fun getChatUnread(): ChatUnReadResponse

    /** 消息任务列表。 */
    @GET("/task/messagePage")
    suspend fun getMessageTasks(): List<MessageTaskResponse>

    /** 获取置顶会话列表。 */
    @GET("/chat/pinnedList")
    suspend fun getPinnedList(): List<ImRecentConversation>

    /** 置顶会话。 */
    @POST("/chat/setPinned")
    suspend fun setPinned(@Body request: PinnedConversationRequest): List<ImRecentConversation>

    /** 取消置顶。 */
    @POST("/chat/cancelPinned")
    suspend fun cancelPinned(@QueryMap params: Map<String, Any>): Any

    /** 获取消息收益。 */
    @POST("/tecent/getMessageIncome")
    suspend fun getMessageIncome(@Body params: BaseRequest): MessageIncomeResponse

    /** 设置亲密朋友置顶。 */
    @POST("/user/setCloseFriendTop")
    suspend fun setCloseFriendTop(@Body params: BaseRequest): Any

    /** 删除亲密朋友。 */
    @POST("/user/deleteCloseFriends")
    suspend fun deleteCloseFriends(@Body params: BaseRequest): Any

    /** 亲密朋友列表。 */
    @GET("/user/closefriends")
    suspend fun getCloseFriends(
        @Query("lastId") lastId: Int? = null,
    ): PageBean<ImCloseFriendResponse>

    /** 通话举报。 */
    @POST("/zego/report")
    suspend fun reportVideo(@Body request: VideoReportRequest): Any

    /** 通话接听检查。 */
    @POST("/zego/answerCheck")
    suspend fun answerCheck(@Body request: VideoReportRequest): Any

    /** 获取通话记录。 */
    @GET("/zego/calllog")
    suspend fun getCallRecords(
        @Query("lastId") lastId: Int? = null,
    ): PageBean<CallRecordsResponse>

    /** 上报通话超时。 */
    @POST("/zego/callTimeout")
    suspend fun reportCallTimeout(@Body request: AudioTimeOutRequest): Any

    /** 创建被叫房间。 */
    @POST("/zego/createRoom")
    suspend fun createCalledRoom(@Body request: CreateCalledRoomRequest): CreateRoomResponse

    /** 创建主叫房间。 */
    @POST("/zego/createRoom")
    suspend fun createCallingRoom(@Body request: CreateCallingRoomRequest): CreateRoomResponse

    /** 收花。 */
    @POST("/gift/receiveFlower")
    suspend fun receiveFlower(@QueryMap params: Map<String, Any>): GiveMeFlowerBean

    /** 拒绝通话。 */
    @POST("/zego/refuseCall")
    suspend fun refuseCall(@Body request: AudioTimeOutRequest): Any

    /** 通话前置检测接口。 */
    @GET("/chat/checkBeforeCall")
    suspend fun checkBeforeCall(
        @Query("targetUid") targetUid: String,
        @Query("type") type: Int,
        @Query("yidun_token") yidunToken: String? = null,
        @Query("source") source: Int? = null,
    ): Any

    /** 发送常用语。 */
    @POST("/commonWords/send")
    suspend fun sendCommonWords(@Body params: SendCommonWordsRequest): Any

    /** 用户在线状态（MsgRepository）。 */
    @POST("/user/onlineStatus")
    suspend fun getUserOnlineStatus(@Body request: BaseRequest): UserOnlineListResponse

    /** 消息页弹窗列表，data 为 {list: [...]}（MsgRepository）。 */
    @GET("/chat/msgWindows")
    suspend fun getMsgListWindows(): Map<String, List<RewardListResponse?>?>
}
