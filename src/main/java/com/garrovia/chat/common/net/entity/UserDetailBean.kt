/*
 * Holds a user's profile and turns its integer codes into yes/no checks, each true only when the
 * code equals 1 (with 0 and 3 also used for following). followStatus is a var, so doFollow and
 * doNoFollow change it in place and later isFollow calls read the new value. getTopBannerBean
 * builds the header list from the video and photos.
 */
package com.garrovia.chat.common.net.entity

data class UserDetailBean(
    val age: Int,
    val audio: String,
    val audioLength: Int,
    val avatar: String,
    val avatarBig: String,
    val avatarStatus: Int,
    val baseinfo: List<BaseInfo>,
    val bgImage: String,
    val bgVideo: String,
    val bgVideoImage: String,
    val bodyPartExpected: List<String>,
    val bodyPartSatisfied: List<String>,
    val feedNum: Int,
    val newFeedNum: Int,
    val feedPics: List<String>,
    var followStatus: Int,
    val idCardState: Int,
    var isGreet: Int,
    val isSelf: Int,
    val isVip: Boolean,
    val nickname: String,
    val nobilityLevelIcon: String,
    val sex: Int,
    val sharePic: String,
    val shareTitle: String,
    val shareUrl: String,
    val sharedSubtitle: String,
    val sign: String,
    val ttno: String,
    val uid: String,
    val userPhotos: List<LivePhotoBean>,
    val videoCallPrice: String,
    val videoCallSwitch: Int,
    val videoCardDesc: String,
    val voiceCallPrice: String,
    val voiceCallSwitch: Int,
    var inMyBlackList:Int,
    var goddessLevelIcon:String,
    val decoration :DecorationBean?,
    var remark:String?
) {


    fun isFollow() = followStatus == 1
    fun isNoFollow() = followStatus == 0

    /**
     * True for status 1 or 3, so a status of 3 counts here even though isFollow and isNoFollow
     * both return false for it.
     */
    fun isFollowMe() = followStatus == 1|| followStatus == 3


    fun doFollow() {
        followStatus = 1
    }

    fun doNoFollow() {
        followStatus = 0
    }

    fun isBlack() = inMyBlackList==1

    /**
     * Puts the background video first, but only when bgVideo isn't blank, then adds one entry per
     * user photo with a null video; a video plus two photos gives three entries.
     */
    fun getTopBannerBean(): List<UserDetailBanner> {
        val result = mutableListOf<UserDetailBanner>()
        if (!bgVideo.isBlank()) {
            result.add(UserDetailBanner(bgVideo, bgVideoImage))
        }
        result.addAll(userPhotos.map {
            UserDetailBanner(null, it.photoBig)
        })
        return result
    }

    fun isMale() = sex == 1

    fun isRealName() = idCardState == 1

    fun isRealPortrait() = avatarStatus == 1

    /**
     * Besides the blank check used by getTopBannerBean, this also requires an "http" prefix, so a
     * non-blank value without it still gets a banner entry but is not a video cover.
     */
    fun isVideoCover() = !bgVideo.isNullOrBlank() && bgVideo.startsWith("http")

    fun isSelfFlag() =isSelf == 1

    fun isAudioCall() = voiceCallSwitch == 1
    fun isVideoCall() = videoCallSwitch == 1
}
