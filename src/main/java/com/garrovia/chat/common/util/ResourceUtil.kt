/* Looks resources up by name in the app's package (mipmap first, then drawable). */
package com.garrovia.chat.common.util

import android.annotation.SuppressLint
import android.content.Context
import com.garrovia.chat.common.base.BaseApplication

object ResourceUtil {
    @SuppressLint("StaticFieldLeak")
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /** The id of the image named name, or 0 when there is none. */
    @SuppressLint("DiscouragedApi")
    fun getIdResId(name: String): Int {
        val ctx = appContext ?: BaseApplication.instance
        val mipmap = ctx.resources.getIdentifier(name, "mipmap", ctx.packageName)
        return if (mipmap != 0) mipmap else ctx.resources.getIdentifier(name, "drawable", ctx.packageName)
    }
}
