/*
 * Wraps the app's account, check-in, social and payment backend calls as suspend functions that
 * callers run from a coroutine. Each function resolves an API object from ServiceLocator.instance
 * at call time, makes one request inside BaseRepository's executeHttp, and returns the ApiResponse
 * that executeHttp produces. The class keeps no state of its own, so its calls have no required
 * order.
 */
package com.garrovia.chat.common.manager

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AppActivityBean
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CheckHasCallResponse
import com.garrovia.chat.common.net.entity.HeartResponse
import com.garrovia.chat.common.net.entity.ImSigResponse
import com.garrovia.chat.common.net.entity.LikeMeTotal
import com.garrovia.chat.common.net.entity.MyDetailBean
import com.garrovia.chat.common.net.entity.MyInfo
import com.garrovia.chat.common.net.entity.Remark
import com.garrovia.chat.common.net.entity.ReportPayingBean
import com.garrovia.chat.common.net.entity.SignSuccess
import com.garrovia.chat.common.net.entity.TodaySignInRecord
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse

class UserRepository : BaseRepository() {


    /**
     * 获取IM登录签名
     */
    suspend fun requestImSig(): ApiResponse<ImSigResponse> {
        return executeHttp { ServiceLocator.instance.getUserApi().requestImSig() }
    }

    /**
     * There are three profile reads. This one and getBaseUserInfo go through the user API, while
     * getMyInfo goes through the app service, and each returns its own type.
     */
    suspend fun getUserInfo(): ApiResponse<MyDetailBean> {
        return executeHttp { ServiceLocator.instance.getUserApi().getUserInfo() }
    }



    suspend fun getBaseUserInfo(): ApiResponse<UserBaseInfoResponse> {
        return executeHttp { ServiceLocator.instance.getUserApi().getBaseUserInfo() }
    }

    /**
     * Check-in and the query for today's check-in record both go through the app service, not the
     * user API.
     */
    suspend fun signIn(): ApiResponse<SignSuccess> {
        return executeHttp {
            ServiceLocator.instance.getAppService().executeCheckIn()
        }
    }
    suspend fun getSignInfo(): ApiResponse<TodaySignInRecord> {
        return executeHttp {
            ServiceLocator.instance.getAppService().getTodaySignInRecord()
        }
    }

    /**
     * The type value is forwarded unchanged to switchOnlineState, with no range check here.
     */
    suspend fun updateUserStatus(type: Int): ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.instance.getAppService().switchOnlineState(type)
        }
    }


    /**
     * Both optional ids default to null and are passed through as-is, so an unset source or bizId
     * reaches the request as null.
     */
    suspend fun heart(userId: String, source: Int? = null, bizId: Int? = null): ApiResponse<HeartResponse> {
        // This is the only call that passes false to executeHttp; every other function relies on
        // that parameter's default.
        return executeHttp(false) {
            // The bizId argument is sent in the request's scene field rather than in a field of
            // its own name.
            ServiceLocator.instance.getCountApi().heart(
                BaseRequest(
                    toUserId = userId,
                    source = source,
                    scene = bizId,
                )
            )
        }
    }

    suspend fun getMyInfo(): ApiResponse<MyInfo> {
        return executeHttp {
            ServiceLocator.instance.getAppService().getMyInfo()
        }
    }

    suspend fun getAppActivity(): ApiResponse<AppActivityBean> {
        return executeHttp {
            ServiceLocator.instance.getAppService().getActiveDialog()
        }
    }

    suspend fun setUserRemark(remark: Remark): ApiResponse<Map<String, String>> {
        return executeHttp {
            ServiceLocator.instance.getUserApi().setUserRemark(remark)
        }
    }


    suspend fun getNewLikeMeTotal(): ApiResponse<LikeMeTotal> {
        return executeHttp {
            ServiceLocator.instance.getMessageApi().getNewLikeMeTotal()
        }
    }

    suspend fun saveInviteCode(
        inviteCode: String,
    ): ApiResponse<Any> {
        return executeHttp {
            // Only inviteCode is set here, so every other BaseRequest field keeps its default
            // value.
            val request = BaseRequest(
                inviteCode = inviteCode,
            )
            ServiceLocator.instance.getAppService().saveInviteCode(request)
        }
    }

    suspend fun checkHasCall(): ApiResponse<CheckHasCallResponse> {
        return executeHttp {
            ServiceLocator.instance.getUserApi().checkHasCall()
        }
    }

    /**
     * The body is handed to the user API as given, with no checks in this method.
     */
    suspend fun reportPaying(body: ReportPayingBean): ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.instance.getUserApi().reportPaying(body)
        }
    }



}
