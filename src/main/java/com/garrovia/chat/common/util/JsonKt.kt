package com.garrovia.chat.common.util

import com.squareup.moshi.JsonAdapter
import reflect.TypeToken

/**
 * Extension forms of MoshiUtil's reified fromJson and toJson that share its single Moshi instance.
 * A null receiver string yields null.
 */
inline fun <reified T> String?.fromJson(): T? {
    return this?.let {
        val type = object : TypeToken<T>() {}.type
        val adapter: JsonAdapter<T> = MoshiUtil.getMoshi().adapter<T>(type)
        return adapter.fromJson(this)
    }
}

inline fun <reified T> T.toJson(): String {
    val type = object : TypeToken<T>() {}.type
    val adapter: JsonAdapter<T> = MoshiUtil.getMoshi().adapter<T>(type)
    return adapter.toJson(this) ?: ""
}
