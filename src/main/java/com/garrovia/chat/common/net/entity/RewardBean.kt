/*
 * Holds reward popup content plus the target user's identity, turning it into a call request and
 * exposing the two verify flags as booleans.
 */
package com.garrovia.chat.common.net.entity

data class RewardBean(
  val tip: String,//底部文案
  val title: String,//标题
  val icon:   String, //钻石图片
  val diamondText:   String,//底部文案中钻石数量
  val avatar:  String,
  val userId:   String,
  val amountText: String,//价格
  val amountTextDesc: String,//价格描述
  val button:  String,//按钮标题
  val nickname: String,
  val subTitle:   String,//副标题
  val extInfo:   String,
  val realVerify: Int,
  val avatarVerify: Int
) {

    /**
     * Builds a call to userId using avatar and nickname, with an empty room and no call content;
     * isCamera defaults to true.
     */
    fun getCallBean(isCamera:Boolean=true): AudioVideoCallBean {
        return AudioVideoCallBean(
            type = 1,
            userId = userId,
            roomId = "",
            faceUrl = avatar, nickname = nickname, isCamera = isCamera,
            pageSource = TTCallSourceType.fateRecommendPop,
            callContent = null
        )
    }

    /**
     * Only the value 1 counts as verified; 0 or any other number returns false, the same as
     * realVerify below.
     */
    fun avatarVerify(): Boolean {
        return avatarVerify==1
    }

    fun realVerify(): Boolean {
        return realVerify==1
    }

}
