/*
 * Converts LoveConnectLimitBean to and from a JSON object with the keys title, content and type.
 * Reading collects each known key into a nullable local and skips unknown keys. It builds the bean
 * only after the closing brace, so all three keys must have been seen by then. Writing always
 * emits the three keys in the fixed order title, content, type.
 */
package com.garrovia.chat.common.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import kotlin.collections.emptySet

class LoveConnectLimitBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoveConnectLimitBean>() {
    /**
     * The order of these names fixes the indexes that selectName returns: 0 for title, 1 for
     * content, 2 for type, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "content", "type")

    /**
     * One String adapter serves both title and content.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LoveConnectLimitBean").append(')')
    }

    override fun fromJson(reader: JsonReader): LoveConnectLimitBean {
        var title: String? = null
        var content: String? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"type":2,"x":1,"title":"a","content":"b"}, the fields fill in any order and x
            // is skipped. An explicit null for a known key throws unexpectedNull at once.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }
                1 -> {
                    content = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "content",
                        "content",
                        reader
                    )
                }
                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, or the reader would stop on the
                    // unknown value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object throws missingProperty here, so JSON without "type" fails
        // even after title and content were read. A repeated key keeps its last value.
        return LoveConnectLimitBean(
            title = title ?: throw missingProperty("title", "title", reader),
            content = content ?: throw missingProperty("content", "content", reader),
            type = type ?: throw missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoveConnectLimitBean?) {
        // Every bean field is non-null, so a null bean is refused rather than written as JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
