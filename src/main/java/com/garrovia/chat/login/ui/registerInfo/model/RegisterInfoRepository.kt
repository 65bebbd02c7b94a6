/*
 * Builds the requests for the registration-info screen and sends them through the user and chat
 * APIs from ServiceLocator. Each call runs inside BaseRepository's executeHttp block, and the
 * result is a nullable ApiResponse.
 */
package com.garrovia.chat.login.ui.registerInfo.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.EditForNewUserRequest
import com.garrovia.chat.common.net.entity.PhoneCodeRequest
import com.garrovia.chat.common.net.entity.RandomNickname
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import com.garrovia.chat.common.util.WatchManUtil
import com.garrovia.chat.common.http.base.BaseRepository

class RegisterInfoRepository : BaseRepository() {

    /**
     * 注册
     */
    suspend fun editForNewUser(
        nickname: String,
        avatar: String,
        sex: String,
        birthday: String,
        inviteCode: String = "",
        phone: String = "",
        code: String = ""
    ): ApiResponse<UserBaseInfoResponse> {
        // The arguments go into EditForNewUserRequest by position, so their order must match its
        // constructor. Invite code, phone and code are sent as empty strings when not given.
        return executeHttp {
            val params = EditForNewUserRequest(
                nickname,
                avatar,
                sex,
                birthday,
                inviteCode,
                phone,
                code
            )
            ServiceLocator.getUserApi().editForNewUser(params)
        }
    }


    suspend fun getRandomNickname(): ApiResponse<RandomNickname> {
        return executeHttp {
            ServiceLocator.getUserApi().getRandomNickname()
        }
    }

    /**
     * 发送验证码
     *
     * @param phone 电话号码
     * @return 请求结果
     */
    suspend fun sendCode(phone: String): ApiResponse<CodeResponse> {
        return executeHttp {
            // The token is fetched inside the executeHttp block, so every send asks for a fresh
            // one.
            val queym = WatchManUtil.getWatchManToken()
            // Sends the fixed value 1 together with the phone number and the token.
            ServiceLocator.getChatApi().sendPhoneCode(
                PhoneCodeRequest(
                    1,
                    phone,
                    queym
                )
            )
        }
    }

}
