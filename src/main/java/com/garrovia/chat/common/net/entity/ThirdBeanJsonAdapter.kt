/*
 * Converts ThirdBean to and from a JSON object with the keys type, title and account. Reading
 * matches each name against a precomputed options table and decodes its value with a shared Int or
 * String adapter. The object is built only after the loop, once all three keys have been seen.
 * Writing emits the three keys in a fixed order.
 */
package com.garrovia.chat.common.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class ThirdBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ThirdBean>() {
    
    /**
     * Option indexes 0, 1 and 2 follow this key order and must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "account")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ThirdBean" + ")"
    }
    
    override fun fromJson(reader: JsonReader): ThirdBean {
        
        // Each local stays null until its key is read, so a null after the loop means the key
        // never appeared.
        var type: Int? = null
        var title: String? = null
        var account: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once with unexpectedNull, which is kept
                // distinct from an absent key that is reported after the loop.
                0 -> type = intAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                1 -> title = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                2 -> account = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "account",
                    "account",
                    reader
                )
            }
        }
        reader.endObject()
        // If a key repeats, the last value read wins; for example, two title entries keep the
        // second.
        return ThirdBean(
                type
                        ?: throw JsonErrors.missingProperty("type", "type", reader),
                title ?: throw JsonErrors.missingProperty("title", "title", reader),
                account ?: throw JsonErrors.missingProperty("account", "account", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: ThirdBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("account")
        stringAdapter.toJson(writer, value_.account)
        writer.endObject()
    }
}
