/*
 * The content part of a panel-switch layout: the area above the emoji panel that holds the list
 * and the input row (FeedCommentBinding, ActivityFeedDetailBinding). A vertical LinearLayout, as
 * the panel library's own content containers are.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CusContentContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
