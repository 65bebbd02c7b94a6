/*
 * Holds a user's profile as the server returns it, parsed through a Moshi-generated adapter and
 * passable between Android components as a Parcelable. Small helpers turn integer status codes
 * into booleans and check that both parts of a location are filled.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * With Moshi codegen, a missing key for a non-null field without a default, such as uid or sex,
 * fails parsing, while fields with defaults keep them.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class UserBaseInfoResponse(
        val uid: String,
        val avatar: String?,
        val avatarBig: String?,
        val nickname: String,
        val ttno: String?,
        val height: String?,
        val sex: Int,//性别,1=男,2=女
        val birthday: String?,
        val age: Int,
        var teenState: Int,//是否打开青少年模式,1:是,0:否
        var phone: String?,//手机号
        var idCardState:Int,//是否实名认证,1是已实名认证.其他是未实名认证
        var idCardName:String?,//真实姓名
        var idCardNumber:String?,//身份证号
        val idCardAvatar:String?,//证件照
        var thirdAccount: List<ThirdBean> = mutableListOf(),
        var bankCard:BankInfo?,
        var bankCards:List<BankInfo>?= mutableListOf(),
        var avatarStatus:Int,//用户是否真人头像 0=未认证，1=认证成功 2=认证中
        val career:String?,//职业
        val assets:String?,//资产情况
        val purpose:String?,//进站目的
        var homeCityId:Int,
        var homeProvinceId:Int,
        var homeCity:String?,
        var homeProvince:String?,
        var nowCityId:Int,
        var nowProvinceId:Int,
        var nowCity:String?,
        var nowProvince:String?,
        var figureAuditStatus:Int,//图片审核,0未通过;1已通过
        var figureText:String?,//人物说明
        var isShowUserInfoReward:Int?=0,//是否显示：1、激活进站卡
        var enjoyFirstRechargeActivity:Int?=0,//是否享受首充活动：1、是；0、否
        var firstRechargeBanner:String?,
        var inviteText:String?,//邀请文案
        var isVip:Boolean?,
        var bgVideo:String?,//认证背景
        val decoration : DecorationBean?,
        var pinned:Boolean = false,
        var state: Int?,// 用户登录状态(0在线、2离线、1隐身)
) :Parcelable{

        /** isVip under the name the VIP screens read and set it by. */
        var vip: Boolean
                get() = isVip == true
                set(value) {
                        isVip = value
                }

        // Province and city must both be non-null and non-empty; a province with an empty city
        // gives false.
        fun homeIsNotEmpty() = !homeProvince.isNullOrEmpty() && !homeCity.isNullOrEmpty()
        fun nowIsNotEmpty() = !nowProvince.isNullOrEmpty() && !nowCity.isNullOrEmpty()

        // Only 1 counts as verified; every other code returns false.
        fun isRealName(): Boolean {
                return idCardState == 1
        }

        // Status 2, in review, returns false just like 0.
        fun isRealPortrait(): Boolean {
                return avatarStatus == 1
        }

        //图片审核,0未通过;1已通过
        fun isFigureAuditStatus(): Boolean {
                return figureAuditStatus == 1
        }

        // A null value is not equal to 1, so it returns false.
        fun isFirstTopup():Boolean{
                return enjoyFirstRechargeActivity == 1
        }
}
