/*
 * One love declaration: who declares to whom, with their avatars, names and decorations, title,
 * text and pictures, its blessing count and whether the user has blessed it (bless 1). status
 * keeps the text's expanded state across rebinds.
 */
package com.garrovia.chat.common.net.entity

import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix

data class FeedLove(
    val loveId: Int,
    val loveTitle: String? = null,
    val loveContent: String? = null,
    val lovePicList: List<Pic> = emptyList(),
    val loveUserAvatar: String? = null,
    val loveUserNickname: String? = null,
    val loveDecoration: DecorationBean? = null,
    val loveTargetUserAvatar: String? = null,
    val loveTargetUserNickname: String? = null,
    val loveTargetDecoration: DecorationBean? = null,
    var loveHotNum: String? = null,
    val loveViewNum: String? = null,
    var bless: Int = 0,
) : ExpandableStatusFix {

    val isBless: Int get() = bless

    override var status: StatusType? = null
}
