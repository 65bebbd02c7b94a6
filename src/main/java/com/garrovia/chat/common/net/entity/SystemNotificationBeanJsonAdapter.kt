/*
 * Converts SystemNotificationBean to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed option list and reads its value with one shared
 * nullable String adapter. It then copies a value onto a fresh bean only when that key appeared,
 * so missing keys keep the bean's defaults. toJson writes both keys in a fixed order.
 */
package com.garrovia.chat.common.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SystemNotificationBeanJsonAdapter(moshi: Moshi) : JsonAdapter<SystemNotificationBean>() {

    /**
     * The key order sets the indices that selectName returns: "router" is 0, "text" is 1, and an
     * unmatched name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("router", "text")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),"router")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SystemNotificationBean").append(')')
    }

    override fun fromJson(reader: JsonReader): SystemNotificationBean {
        // The Set flags tell an absent key from an explicit null. For example, {"text":null} keeps
        // router's default but sets text to null.
        var router: String? = null
        var routerSet = false
        var text: String? = null
        var textSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    router = nullableStringAdapter.fromJson(reader)
                    routerSet = true
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    textSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = SystemNotificationBean()
        // Only overwrite the defaults for properties present in the JSON.
        if (routerSet) {
            result.router = router
        }
        if (textSet) {
            result.text = text
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SystemNotificationBean?) {
        // A null bean is rejected here; nullable values must go through the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("router")
        nullableStringAdapter.toJson(writer, value_.router)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
