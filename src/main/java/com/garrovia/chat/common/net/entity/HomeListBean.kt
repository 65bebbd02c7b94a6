/*
 * Open base for home-list entries, with user, audio, paper-tape and tag fields. Every field has a
 * default, so a subclass such as the banner entry can call the constructor with no arguments. The
 * helper methods read each integer flag as true only when it equals 1.
 */
package com.garrovia.chat.common.net.entity

open class HomeListBean(
    val avatar: String = "",
    val avatarBig: String = "",
    val avatarVerify: Int = 0,
    val sex: Int = 0,
    val age: String = "",
    val distance: String = "",
    val info: String = "",
    val nickname: String = "",
    val realVerify: Int = 0,
    val isActive: Int = 0,
    val isVip: Int = 0,

    val title: String = "",
    val extInfo: String = "",
    val audio: String = "",
    val audioLength: Int = 0,

    val content: String = "",
    val paperTapeId: Int = 0,
    val isPaperTape: Int = 0,
    val sign: String = "",
    val userId: String = "",
    val picList: List<String>? = emptyList(),
    val tagList: List<String>? = emptyList(),

    val recommendTitle: String? = null,
    val recommendIconType: Int? = null,
    val decoration: DecorationBean? = null,
    val faceScore: Float? = 0f, //高颜值

    var isGreet: Int? = 0,
    val isNewUser: Int? = 0
){
    /**
     * A null value, or any value other than 1, gives false.
     */
    fun isGreet():Boolean{
        return isGreet != null && isGreet == 1
    }
    fun isPaperTape():Boolean{
        return isPaperTape == 1
    }

    fun isVip():Boolean{
        return isVip == 1
    }

    /**
     * Only 1 counts as male; the default 0 and every other value give false.
     */
    fun isMale():Boolean{
        return sex == 1
    }

    fun isOnline():Boolean{
        return isActive == 1
    }

    fun isRealName():Boolean{
        return realVerify == 1
    }

    fun isRealPortrait():Boolean{
        return avatarVerify == 1
    }

    // The names the home list adapter calls these by.
    fun isVipUser() = isVip()
    fun isPaperTapeItem() = isPaperTape()
    fun hasGreeted() = isGreet()
    fun setGreet(greet: Int) {
        isGreet = greet
    }
}
