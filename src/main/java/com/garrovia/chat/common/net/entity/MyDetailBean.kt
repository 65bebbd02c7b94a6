/*
 * Carries the signed-in user's own profile as a Parcelable data holder, plus small predicates that
 * turn raw integer codes and nullable strings into yes/no checks. Many properties are var so
 * screens can edit the profile in place before passing it on. The review-status fields use 0 for
 * pending, 1 for approved and 2 for rejected. signState and audioState default to -1 when absent,
 * which matches none of those checks.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyDetailBean(
    val userInfoPercent: Int,

    val age: Int,
    var assets: String,
    var avatar: String,
    val userPhotos: MutableList<LivePhotoBean> = mutableListOf(),
    var nobilityLevelIcon: String?,
    // 生日
    var birthday: String,
    // 职业系统id
    var career: String,
    // 身高
    var height: String,
    // 体重
    var weight: String,
    //年收入
    var annualIncome: String,
    // 家乡城市
    var homeCityId: Int,
    // 家乡省份
    var homeProvinceId: Int,
    // 家乡城市
    var homeCity: String?,
    // 家乡省份
    var homeProvince: String?,
    var nickname: String,
    var nowCityId: Int, // 现居住城市
    var nowProvinceId: Int, // 现居住省份
    var nowCity: String, // 现居住城市
    var nowProvince: String?, // 现居住省份
    // 手机号
    val phone: String,
    // 交友目的
    var purpose: String,
    // 性别
    val sex: Int,

    // 简介
    var sign: String?,
    // 声音介绍
    var audio: String?,
    // 声音介绍时长
    var audioLength: Int,
    // 自定义背景
    var bgImage: String,
    // 星座
    val star: String,
    // 青少年状态
    val teenState: Int,
    //第三方账号
    val thirdAccount: List<ThirdBean>,
    // 天天号
    val ttno: String,
    val uid: String,
    val nowAddressTip: String,
    //是否显示头像过期，1：显示
    val isDefaultAvatar: Int,
    //个人条件认为满足的颜值
    var bodyPartSatisfied: List<String>? = null,
    //期望的颜值
    var bodyPartExpected: List<String>? = null,
    val bgVideo: String,//视频封面url
    val bgVideoImage: String,//视频封面图片url
    val canEditBgVideo: Boolean,//是否可编辑封面视频，
    val decoration: DecorationBean? = null,//装饰信息
    //正装照状态：-1：未上传 | 0、待审核 | 1、审核通过 | 2、审核未通过
    var headSculptureStatus: Int,
    var avatarStatus: Int,
    val signState: Int = -1,//愿望审核状态：0:审核中, 1:审核通过, 2:审核不通过',
    val audioState: Int = -1,//声音介绍状态：0:审核中, 1:审核通过, 2:审核不通过',
    val bgVideoState: Int,//封面视频状态：0:审核中, 1:审核通过, 2:审核不通过',
    val avatarTaskTip: String,//头像任务完成文案
    val userPhotosTaskTip: String,//多视角任务完成文案
    val audioTaskTip: String,//声音介绍任务完成文案
    val videoTaskTip: String,//视频封面任务完成文案
    val basicInfoTaskTip: String,//基本资料任务完成文案
    val signTaskTip: String,//填完愿望任务完成文案
    val careerTips: String,//职业选择提示文案
    val userInfoRewardTips: String,//资料完善奖励文案
) : Parcelable {

    // Only the province decides this; a city name with a blank province still counts as empty.
    fun homeIsNotEmpty(): Boolean {
        return !this.homeProvince.isNullOrBlank()
    }

    fun nowIsNotEmpty(): Boolean {
        return !this.nowProvince.isNullOrBlank()
    }

    fun isDefaultAvatarSet(): Boolean {
        return this.isDefaultAvatar == 1
    }

    // Unlike the province checks, this uses isNullOrEmpty, so a whitespace-only sign counts as
    // filled.
    fun isEmptyIntroduce(): Boolean {
        return this.sign.isNullOrEmpty()
    }

    fun isEmptyVoiceSign(): Boolean {
        return this.audio.isNullOrEmpty()
    }

    fun isFemale(): Boolean {
        return this.sex == 2
    }

    fun isMale(): Boolean {
        return this.sex == 1
    }

    // Any sex code other than 1 or 2, such as 0, gives 未知.
    fun sexInfo(): String {
        return if (isMale()) "男" else if (isFemale()) "女" else "未知"
    }

    // Reads avatarStatus, while the error and warning portrait checks below read
    // headSculptureStatus.
    fun isRealPortrait(): Boolean {
        return this.avatarStatus == 1
    }

    fun isErrorPortrait(): Boolean {
        return this.headSculptureStatus == 2
    }

    fun isWarningPortrait(): Boolean {
        return this.headSculptureStatus == 0
    }

    fun isWarningRealPortrait(): Boolean {
        return this.avatarStatus == 2
    }

    // With the default signState of -1, both this and isWarningWish return false.
    fun isWishChecking(): Boolean {
        return this.signState == 0
    }

    fun isWarningWish(): Boolean {
        return this.signState == 2
    }

    fun isWarningAudioSign(): Boolean {
        return this.audioState == 2
    }

    fun isWarningVideoCover(): Boolean {
        return this.bgVideoState == 2
    }

    fun isVedioCoverChecking(): Boolean {
        return this.bgVideoState == 0
    }

    fun isAudioChecking(): Boolean {
        return this.audioState == 0
    }

    fun isEditVideoCover(): Boolean {
        if (this.bgVideoState == 1 || this.bgVideoState == 0) {
            return this.bgVideo.isNotBlank() && this.bgVideo.startsWith("http")
        }

        return false
    }

    // Narrower than isEditVideoCover: only an approved state with an http URL counts.
    fun isVideoCover(): Boolean {
        if (this.bgVideoState == 1) {
            return this.bgVideo.isNotBlank() && this.bgVideo.startsWith("http")
        }
        return false
    }

    // Ignores bgVideoState entirely, so a rejected video that still has a URL gives false.
    fun isUploadVideoTips(): Boolean {
        return this.bgVideo.isBlank()
    }

}
