/*
 * Converts TitleBean to and from JSON through Moshi, reading the three keys in any order and
 * writing them as width, height, icon. fromJson collects each field into a nullable local and
 * builds the bean only after the object ends, so a JSON null fails at once while an absent key
 * fails after the loop. A null bean is refused when writing.
 */
package com.garrovia.chat.common.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.util.Objects

    class TitleBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TitleBean>() {

        /**
         * Key order here fixes the indices 0, 1 and 2 that fromJson matches on.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "icon")
        private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")
        private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon")

        override fun fromJson(reader: JsonReader): TitleBean {
            var width: Int? = null
            var height: Int? = null
            var icon: String? = null

            reader.beginObject()
            while (reader.hasNext()) {
                // selectName gives the position of a known key in options, or -1 for any other
                // key; a repeated key just overwrites the earlier value.
                when (reader.selectName(options)) {
                    0 -> width = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("width", "width", reader)
                    1 -> height = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("height", "height", reader)
                    2 -> icon = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("icon", "icon", reader)

                    -1 -> {
                        // Unknown name: skip it together with its value
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()

            // For {"width":3,"icon":"a"}, height is still null here, so missingProperty is thrown
            // for height.
            return TitleBean(
                width ?: throw JsonUtil.missingProperty("width", "width", reader),
                height ?: throw JsonUtil.missingProperty("height", "height", reader),
                icon ?: throw JsonUtil.missingProperty("icon", "icon", reader)
            )
        }

        override fun toJson(writer: JsonWriter, value_: TitleBean?) {
            // Fails before anything is written, so no partial object reaches the writer.
            Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")

            writer.beginObject()
            writer.name("width")
            intAdapter.toJson(writer, value_!!.width)
            writer.name("height")
            intAdapter.toJson(writer, value_.height)
            writer.name("icon")
            stringAdapter.toJson(writer, value_.icon)
            writer.endObject()
        }

        override fun toString(): String {
            return "GeneratedJsonAdapter(" + "TitleBean" + ")"
        }

    }
