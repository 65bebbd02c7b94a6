/*
 * Supplies two lazily built Gson instances and turns any object into a String-keyed map. It
 * serializes the object with the shared instance, then reads the JSON back with the map instance,
 * whose registered deserializer keeps only top-level primitives as strings.
 */
package com.garrovia.chat.common.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GsonUtil {

    private val gsonLazy = lazy { Gson() }

    fun getGson() = gsonLazy.value

    /** The property and instance forms that callers use for the same shared Gson. */
    @get:JvmName("gsonValue")
    val gson: Gson get() = getGson()

    val instance: GsonUtil get() = this

    fun <T> fromJson(json: String?, cls: Class<T>): T = getGson().fromJson(json, cls)

    fun toJson(any: Any?): String = getGson().toJson(any)

    private val mapGsonLazy = lazy {
        GsonBuilder().registerTypeAdapter(HashMapTypeToken().type, JsonDeserializer<HashMap<*, *>> { json, type, context ->
            convertJsonToMap(json, type, context)
        }).create()
    }

    fun getMapGson() = mapGsonLazy.value

    fun toMap(any: Any?): Map<String, Any> = if (any == null) {
        emptyMap()
    } else {
        getMapGson().fromJson(getGson().toJson(any), MapTypeToken().type)
    }

    class MapTypeToken : TypeToken<HashMap<String, Any>>()

    class HashMapTypeToken : TypeToken<HashMap<String, Any>>()

    private fun convertJsonToMap(json: JsonElement, type: Type, context: JsonDeserializationContext): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        /**
         * asJsonObject requires a JSON object at the top level; numbers and booleans become
         * strings, such as 3 becoming "3", while nested objects and arrays stay JsonElement.
         */
        json.asJsonObject.entrySet().forEach {
            val key = it.key
            val value = it.value
            if (value is JsonPrimitive) {
                map[key] = value.asString
            } else {
                map[key] = value
            }
        }
        return map
    }

}
