/*
 * The content part of a panel-switch layout: the area above the emoji panel that holds the list
 * and the input row (FeedCommentBinding, ActivityFeedDetailBinding). A ConstraintLayout, as the
 * chat's panel actions (HideAllPanelsAction, SlideProgressListener) take its list's layout params
 * for ConstraintLayout's.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class CusContentContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs)
