/*
 * Converts ReportPayingSocketBean to and from JSON objects with Moshi. Reading walks the keys
 * once, delegates each value to a shared String or Int adapter, and builds the bean only after
 * endObject, when all three fields must have been seen. Writing emits the same three keys in a
 * fixed order.
 */
package com.garrovia.chat.common.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportPayingSocketBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportPayingSocketBean>() {
    /**
     * The index order here (0 userId, 1 status, 2 expireTime) is what the when branches in
     * fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId", "status", "expireTime"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "status"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userId"
    )

    /**
     * Fields start as null so that a missing key can be told apart from a present one; a repeated
     * key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ReportPayingSocketBean {
        var userId: String? = null
        var status: Int? = null
        var expireTime: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // object are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here with unexpectedNull, separately from the
                // missing-key check below.
                0 -> userId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "userId", reader
                    )
                1 -> status =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "status", "status",
                            reader
                        )

                2 -> expireTime =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "expireTime", "expireTime",
                            reader
                        )
            }
        }
        reader.endObject()
        // Any key never seen is reported through missingProperty; for example, an object with only
        // userId and status fails on expireTime.
        return ReportPayingSocketBean(
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            expireTime ?: throw Util.missingProperty(
                "expireTime", "expireTime",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportPayingSocketBean?) {
        // A null bean is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("expireTime")
        intAdapter.toJson(writer, value.expireTime)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(44).append("GeneratedJsonAdapter(").append("ReportPayingSocketBean")
            .append(')').toString()
    }


}
