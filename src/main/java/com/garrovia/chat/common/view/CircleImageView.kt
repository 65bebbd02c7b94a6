/*
 * The round avatar image under the name the layouts and PortraitView use: the circleimageview
 * library's view, with its civ_border_* attributes.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet

open class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    de.hdodenhof.circleimageview.CircleImageView(context, attrs, defStyle)
