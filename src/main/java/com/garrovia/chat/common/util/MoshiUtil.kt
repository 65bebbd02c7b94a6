/*
 * Keeps one Moshi instance, built with no added adapters, and converts JSON to and from objects
 * through adapters looked up by full generic type. A null JSON string gives null without looking
 * up an adapter.
 */
package com.garrovia.chat.common.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import reflect.TypeToken
import java.lang.reflect.Type

object MoshiUtil {
    private val moshi: Moshi = Moshi.Builder()
        .build()

    inline fun <reified T> fromJson(json: String?): T? {
        return json?.let {
            // An anonymous TypeToken subclass, with T inlined by reification, makes the full
            // generic type of T available through .type.
            val type = object : TypeToken<T>() {}.type
            val adapter = getMoshi().adapter<T>(type)
            adapter!!.fromJson(json)
        }
    }

    inline fun <reified T> toJson(`object`: T): String {
        val type = object : TypeToken<T>() {}.type
        val adapter = getMoshi().adapter<T>(type)
        return adapter!!.toJson(`object`) ?: ""
    }

    fun <T> fromJsonWithType(json: String?, type: Type): T? {
        // Parsing errors from the adapter are not caught here and reach the caller.
        return json?.let { getAdapterForType<T>(type)?.fromJson(it) }
    }

    inline fun <reified T> getAdapter(): JsonAdapter<T> {
        val type = object : TypeToken<T>() {}.type
        return getMoshi().adapter<T>(type)
    }

    fun <T> getAdapterForType(type: Type): JsonAdapter<T> {
        return getMoshi().adapter<T>(type)
    }

    fun getMoshi(): Moshi {
        return moshi
    }
}
