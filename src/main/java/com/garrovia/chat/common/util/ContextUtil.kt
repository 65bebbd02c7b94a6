/* Keeps the Application context for code that runs without one at hand. */
package com.garrovia.chat.common.util

import android.annotation.SuppressLint
import android.content.Context

object ContextUtil {
    @SuppressLint("StaticFieldLeak")
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
