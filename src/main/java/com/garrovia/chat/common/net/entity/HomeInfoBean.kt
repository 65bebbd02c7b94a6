/*
 * Holds home-page settings and lists, and turns its integer flags and reward text pair into yes/no
 * checks.
 */
package com.garrovia.chat.common.net.entity

data class HomeInfoBean(
    val todayIsSignIn: Int,//签到
    val share :String = "",
    val video:String = "",
    val voice:String ="",
    val hyperTape:String = "",
    val userInfoRewardText:String = "",
    val userInfoRewardTitle : String = "",
    val taskDiamond : String = "",
    val taskDiamondRadio :Int = 0,
    val isShowTaskDiamond:Int = 0,
    val version: String?,

    val recommendModule: List<BannerBean>? = emptyList(),
    val homeTabTitles: List<TitleTab>? = emptyList()
){
    /**
     * True only when todayIsSignIn is exactly 0; 1 or any other value gives false.
     */
    fun isSign():Boolean{
        return todayIsSignIn == 0
    }
    fun isShowDiamond():Boolean{
        return isShowTaskDiamond == 1
    }

    /**
     * Needs both reward strings to hold non-space text; the empty defaults give false.
     */
    fun isShowEdit():Boolean{
        return userInfoRewardText.isNotBlank() && userInfoRewardTitle.isNotBlank()
    }
}
