/*
 * Supplies two lazily built Gson instances and turns any object into a String-keyed map. It
 * serializes the object with the shared instance, then reads the JSON back with the map instance,
 * whose registered deserializer keeps only top-level primitives as strings.
 */
package com.garrovia.chat.common.util

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import jd.a_2
import java.lang.reflect.Type

object GsonUtil {

    private val gsonLazy = lazy { qd.a_2.c() }

    fun getGson() = gsonLazy.value

    private val mapGsonLazy = lazy {
        GsonBuilder().registerTypeAdapter(HashMapTypeToken().g(), JsonDeserializer<HashMap<*, *>> { json, type, context ->
            convertJsonToMap(json, type, context)
        }).create()
    }

    fun getMapGson() = mapGsonLazy.value

    fun toMap(any: Any?): Map<String, Any> = if (any == null) {
        emptyMap()
    } else {
        getMapGson().fromJson(getGson().toJson(any), MapTypeToken().g())
    }

    class MapTypeToken : a_2<HashMap<String, Any>>()

    class HashMapTypeToken : a_2<HashMap<String, Any>>()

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
