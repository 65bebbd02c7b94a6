/* The status-bar height under the name some screens call it by; measured by DisplayUtil. */
package com.garrovia.chat.common.util

import android.content.Context

object StatusBarUtil {
    fun getStatusBarHeight(context: Context?): Int = DisplayUtil.getStatusBarHeight(context)
}
