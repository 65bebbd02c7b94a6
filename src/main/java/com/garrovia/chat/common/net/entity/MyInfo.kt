/*
 * Immutable profile summary: counts are held as strings and status flags mostly as Int values,
 * with banner, sign-in, vip and unread data nested as other types.
 */
package com.garrovia.chat.common.net.entity

/**
 * Only feedNum, visitorNum and womanLevel are nullable, so every other field must be supplied;
 * hasRechargeFirst is the one Boolean flag.
 */
data class MyInfo(
        val avatarStatus: Int,
        val banner: List<BannerBean>,
        val closeFriendNum: String,
        val feedNum: String?,
        val visitorNum: String?,
        val fansNum: String,
        val figureStatus: Int,
        val followNum: String,
        val friendNum: String,
        val haveNewVersion: Int,
        val isShowUserInfoReward: Int,
        val realStatus: Int,
        val taskText: String,
        val taskTypeName: String,
        val todaySignInRecord: TodaySignInRecord,
        val hasRechargeFirst: Boolean,
        val vip: Vip,
        val unread: Unread,
        val lastVisitorAvatar: String,
        val inviteText: String,
        val needFillInviteCode: Int, //是否需要填写邀请码
        val womanLevel: String?,
        val inviteShow: Int,//是否需要显示邀请入口
        val hasNewReport: Int

)
