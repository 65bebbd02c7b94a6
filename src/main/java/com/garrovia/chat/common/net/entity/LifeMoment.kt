/*
 * Holds one feed post as a parcelable data class that can pass between Android components; its var
 * fields, such as praiseCount and commentNum, change in place.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcelable
import com.ctetin.expandabletextviewlibrary.app.StatusType
import kotlinx.parcelize.Parcelize
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix
import com.google.gson.annotations.SerializedName

@Parcelize
data class LifeMoment(
    val age: Int,
    val avatar: String,
    val content: String,
    val id: Int,
    val nickname: String,
    val pic: List<Pic>,
    var praiseState: Int,
    val sex: Int,
    val time: String,
    val uid: String,
    var praiseCount: Int,
    var isFollowed: Int?,
    var idCardState: Int,
    var commentNum: Int,
    var type: Int,
    var isShowTips: Int?,
    var isVip: Boolean,
    var isRecommend: Int,
    val recommendTitle: String? = null,
    val recommendIconType: Int? = null,
    var topic: FeedTopic? = null,
    var video: String? = null,
    var videoFirst: String? = null,
    var isAllowOtherSee: Int?,
    val decoration: DecorationBean?,
    @field:SerializedName("isGreet")
    var greet: Int?,
    val avatarStatus: Int,
    var isOnline:Int,
    var tagList: List<String>? = emptyList(),
): ExpandableStatusFix, Parcelable {

    /**
     * Only a sex of 1 counts as male; every other value returns false.
     */
    fun isMale(): Boolean {
        return sex == 1
    }

    /**
     * Declared in the body, so Parcelize skips it and it comes back null after unparceling; equals
     * and copy also ignore it.
     */
    override var status: StatusType? = null

    /**
     * Null or any value other than 1 gives false.
     */
    fun isGreeted() = greet != null && greet == 1

    /** The greeted flag as the feed adapters read it; the JSON's isGreet is held in greet. */
    val isGreet: Boolean get() = isGreeted()

}
