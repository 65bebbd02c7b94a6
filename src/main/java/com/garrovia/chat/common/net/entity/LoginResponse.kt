/*
 * Parcelable login result carrying identity, token, profile, punishment data and extra base info,
 * plus constants naming the login channels.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * description 登录的返回参数
 */
@Parcelize
data class LoginResponse(
    var isnew: Int? = 0,
    val uid: String? = "",
    val token: String? = "",
    var inviteCode: String? = "",
    var nickname: String? = "",
    var avatar: String? = "",
    val sex: Int,
    var loginType: Int, // 微信，QQ，手机号,
    var punishData: PunishData?,
    var isPunished:Int, // 被封禁的状态
    var baseInfo: UserBaseInfoResponse? // 其他额外基本信息
) : Parcelable {
    /**
     * Only isnew equal to 1 counts as new, so null, 0 or any other value gives false.
     */
    fun isNew() = isnew == 1

    companion object {

        const val LOGIN_MODE_KEY = "LOGIN_MODE_KEY"
        /**
         * Channel codes 1 to 5 match the values kept in loginType.
         */
        const val WECHAT_MODE = 1
        const val QQ_MODE = 2
        const val PHONE_MODE = 3
        const val FAST_PHONE_MODE = 4
        const val HONOR_MODE = 5
    }
}
