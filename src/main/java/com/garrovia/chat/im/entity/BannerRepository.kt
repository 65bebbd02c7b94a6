/*
 * Wraps chat-related remote calls as suspend functions, each handing a lambda to the inherited
 * executeHttp and returning its ApiResponse typed to the expected payload. Every lambda looks up
 * either the chat API or the file API through ServiceLocator at call time and builds its request
 * inline. The repository holds no state, so calls need no particular order. Request bodies take
 * three forms: dedicated request classes, a BaseRequest with one named field set, or a one-entry
 * map keyed by the server field name.
 */
package com.garrovia.chat.im.entity

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BannerResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.DeleteCommonWordRequest
import com.garrovia.chat.common.net.entity.EditCommonWordsRequest
import com.garrovia.chat.common.net.entity.FigureApplyResponse
import com.garrovia.chat.common.net.entity.GiveMeFlowerBean
import com.garrovia.chat.common.net.entity.IMQinMiBean
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.MessageIncomeResponse
import com.garrovia.chat.common.net.entity.SendCommonWordsRequest
import com.garrovia.chat.common.net.entity.TopicP2PFemaleResponse
import com.garrovia.chat.common.util.WatchManUtil
import app.service.ServiceLocator

/**
 * Instances can be shared freely, since every method resolves its API through ServiceLocator on
 * each call rather than holding one.
 */
class BannerRepository : BaseRepository() {
    /**
     * 获取轮播图
     */
    suspend fun getBanner(location: Int): ApiResponse<BannerResponse> {
        return executeHttp {
            ServiceLocator.getChatApi().getBanner(location)
        }
    }

    /**
     * 删除常用语
     */
    suspend fun deleteCommonWord(request: DeleteCommonWordRequest): ApiResponse<Any?> {
        return executeHttp {
            ServiceLocator.getChatApi().deleteCommonWord(request)
        }
    }

    /**
     * 编辑常用语
     */
    suspend fun editCommonWords(request: EditCommonWordsRequest): ApiResponse<Any?> {
        return executeHttp {
            ServiceLocator.getChatApi().editCommonWords(request)
        }
    }

    /**
     * 发送常用语，附带 WatchMan 令牌
     */
    suspend fun sendCommonWords(toUserId: String, id: String): ApiResponse<Any?> {
        // Unlike every other method here, this passes false to executeHttp; what the flag does is
        // defined in BaseRepository.
        return executeHttp(false) {
            // The token is read inside the block, so each send fetches it anew rather than reusing
            // one from an earlier call.
            val token = WatchManUtil.getWatchManToken()
            // Arguments are positional: recipient uid, then phrase id, then token.
            val request = SendCommonWordsRequest(toUserId, id, token)
            ServiceLocator.getFileApi().sendCommonWords(request)
        }
    }

    /**
     * 获取对方信息
     */
    suspend fun getUserInfo(uid: String): ApiResponse<Any?> {
        return executeHttp {
            ServiceLocator.getChatApi()
                .getUserInfo(BaseRequest(uid = uid))
        }
    }

    /**
     * 获取消息收益
     */
    suspend fun getMessageIncome(tencentMsgKeyList: List<String>): ApiResponse<MessageIncomeResponse> {
        return executeHttp {
            // Goes to the file API, not the chat API, with only tencentMsgKeyList set on the
            // BaseRequest; an empty list is passed through unchanged.
            ServiceLocator.getFileApi()
                .getMessageIncome(
                    BaseRequest(
                        tencentMsgKeyList = tencentMsgKeyList
                    )
                )
        }
    }

    suspend fun getTopicP2PFemale(): ApiResponse<TopicP2PFemaleResponse> {
        return executeHttp {
            ServiceLocator.getChatApi()
                .getTopicP2PFemale()
        }
    }

    /**
     * 获取IM聊天信息
     */
    suspend fun getChatInfo(targetUid: String): ApiResponse<ImChatResponse> {
        return executeHttp {
            // The key must match the server's field name exactly; targetUid "123" is sent as the
            // single entry targetUid to "123".
            val map = mapOf(
                "targetUid" to targetUid,
            )
            ServiceLocator.getFileApi().getChatInfo(map)
        }
    }

    /**
     * 获取人设申请
     */
    suspend fun getFigureApply(): ApiResponse<FigureApplyResponse> {
        return executeHttp {
            ServiceLocator.getChatApi()
                .getFigureApply()
        }
    }

    /**
     * 获取亲密度
     */
    suspend fun getQinMi(targetUid: String): ApiResponse<IMQinMiBean> {
        return executeHttp {
            ServiceLocator.getChatApi()
                .getQinMi(targetUid)
        }
    }

    /**
     * 关注
     */
    suspend fun follow(targetUid: String): ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.getChatApi().followUser(BaseRequest(userId = targetUid, action = true))
        }
    }

    /**
     * targetUid is passed as a bare argument, not wrapped in a request object.
     */
    suspend fun cancelFollow(targetUid: String): ApiResponse<Any?> {
        return executeHttp {
            ServiceLocator.getChatApi()
                .cancelFollow(targetUid)
        }
    }

    /**
     * 给我送花
     */
    suspend fun giveMeFlower(msgKey: String): ApiResponse<GiveMeFlowerBean> {
        return executeHttp {
            // Same one-entry map pattern as getChatInfo, keyed msgKey and sent to the file API's
            // receiveFlower.
            val map = mapOf(
                "msgKey" to msgKey,
            )
            ServiceLocator.getFileApi().receiveFlower(map)
        }
    }

    /**
     * Only uid is set on the BaseRequest, and the untyped ApiResponse<Any?> leaves interpreting
     * the result to the caller.
     */
    suspend fun getUserRelation(uid: String): ApiResponse<Any?> {
        return executeHttp {
            ServiceLocator.getChatApi()
                .getUserRelation(BaseRequest(uid = uid))
        }
    }
}
