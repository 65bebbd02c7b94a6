/*
 * Holds one fast-match payload and derives display flags and a ready call request from it. The
 * verify fields use 1 to mean verified, and fastMatchType 3 marks a cancelled match.
 */
package com.garrovia.chat.common.net.entity

data class MatchSocketBean(
    val fastMatchLogId: Int,
    val targetUserId: String?,
    val fastMatchType: Int,
    val avatar: String,
    val nickname: String,
    val extInfo: String,
    val subTitle: String,
    val price: String,
    val realVerify: Int,//实名认证 1 已认证  0 未认证
    val avatarVerify: Int,//真人认证 1 已认证  0 未认证
    val bgVideo: String?,
    val bgVideoImg: String,
    val cardTitle: String,
) {
    fun isCancelMatch(): Boolean {
        return fastMatchType == 3
    }

    /**
     * A cardTitle that is blank or only whitespace hides the card, the same as an empty one.
     */
    val isShowCard get() = !cardTitle.isNullOrBlank()

    /**
     * 真人 实名
     */
    val isRealPortrait get() = avatarVerify == 1

    fun isRealName() = realVerify == 1

    /**
     * A cover video needs a non-null bgVideo starting with "http", so an https URL counts but an
     * empty string does not.
     */
    val isVideoCover get() = bgVideo != null && bgVideo.startsWith("http")

    /**
     * Builds a call request with type 1, an empty roomId and no call content, and the fast-match
     * pop as its source.
     */
    fun getCallBean(isCamera: Boolean = true) = AudioVideoCallBean(
        type = 1,
        userId = targetUserId,
        roomId = "",
        faceUrl = avatar,
        nickname = nickname,
        isCamera = isCamera,
        fastMatchLogId = fastMatchLogId,
        pageSource = TTCallSourceType.fastMatchPop,
        callContent = null
    )
}
