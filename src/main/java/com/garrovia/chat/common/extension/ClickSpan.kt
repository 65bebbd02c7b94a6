package com.garrovia.chat.common.extension

import android.view.View

/**
 * Pairs a color and key string with a callback that receives the clicked View.
 */
data class ClickSpan(var color:Int, var key:String, var onClickListener:((View) -> Unit))
