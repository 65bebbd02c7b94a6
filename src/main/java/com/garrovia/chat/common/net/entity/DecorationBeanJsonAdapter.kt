/*
 * Converts DecorationBean to and from JSON objects with Moshi. fromJson walks the object's names
 * and dispatches each to a shared nullable adapter. It records in a bit mask whether
 * colorNickname, the only parameter with a default, was present. It then builds the bean either
 * through the primary constructor or through a cached reflective constructor that applies the
 * default. toJson writes the nine properties back under the same names.
 */
package com.garrovia.chat.common.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class DecorationBeanJsonAdapter (
    moshi: Moshi
) : JsonAdapter<DecorationBean>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match, so adding or reordering a field means updating the options, the
     * branches, the mask bit and the constructor parameter list together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prettyNumber",
        "prettyNumberPic", "pendant", "title", "avatarFrame", "cardPic", "leftBubble",
        "rightBubble","colorNickname")

    /**
     * One String adapter serves all seven String properties; the trailing name only labels it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "prettyNumber")

    private val nullableTitleBeanAdapter: JsonAdapter<TitleBean?> =
        moshi.adapter(TitleBean::class.java, emptySet(), "title")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "colorNickname")

    @Volatile
    private var constructorRef: Constructor<DecorationBean>? = null

    override fun toString(): String {
        // The capacity of 36 is exactly the length of the resulting text.
        return StringBuilder(36)
            .append("GeneratedJsonAdapter(").append("DecorationBean").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): DecorationBean {
        reader.beginObject()
        // All bits start set, meaning "use the default"; bit 8 (0x100) belongs to colorNickname
        // and is cleared once that key is seen, even if its value is JSON null.
        var mask = -1
        var prettyNumber_: String? = null
        var prettyNumberPic: String? = null
        var pendant: String? = null
        var title: TitleBean? = null
        var avatarFrame: String? = null
        var cardPic: String? = null
        var leftBubble: String? = null
        var rightBubble: String? = null
        var colorNickname: List<String>? = null
        while (reader.hasNext()) {
            // An unmatched name returns -1 without being consumed, so it must be skipped before
            // its value; unknown keys are ignored rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> prettyNumber_ = nullableStringAdapter.fromJson(reader)
                1 -> prettyNumberPic = nullableStringAdapter.fromJson(reader)
                2 -> pendant = nullableStringAdapter.fromJson(reader)
                3 -> title = nullableTitleBeanAdapter.fromJson(reader)
                4 -> avatarFrame = nullableStringAdapter.fromJson(reader)
                5 -> cardPic = nullableStringAdapter.fromJson(reader)
                6 -> leftBubble = nullableStringAdapter.fromJson(reader)
                7 -> rightBubble = nullableStringAdapter.fromJson(reader)
                8 -> {
                    colorNickname = nullableListOfStringAdapter.fromJson(reader)
                    // Mark this field as read.
                    mask = mask and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // Example: if colorNickname is present, -1 with bit 8 cleared gives 0xfffffeff and the
        // primary constructor receives the parsed value, possibly null; if it is absent, the mask
        // stays -1 and the else branch runs.
        if (mask == 0xfffffeff.toInt()) {
            // Every parameter with a default was read, so the primary constructor can be used directly.
            return DecorationBean(
                prettyNumber = prettyNumber_,
                prettyNumberPic = prettyNumberPic,
                pendant = pendant,
                title = title,
                avatarFrame = avatarFrame,
                cardPic = cardPic,
                leftBubble = leftBubble,
                rightBubble = rightBubble,
                colorNickname = colorNickname
            )
        } else {
            // The parameter list mirrors the Kotlin defaults constructor: the nine properties,
            // then an Int mask and a DefaultConstructorMarker.
            val localConstructor = constructorRef ?: DecorationBean::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                TitleBean::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                List::class.java,Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { constructorRef = it }
            // Passing the mask makes the constructor substitute listOf() for colorNickname
            // whenever bit 8 is still set; the null marker argument is ignored.
            return localConstructor.newInstance(prettyNumber_, prettyNumberPic, pendant, title, avatarFrame, cardPic, leftBubble, rightBubble,
                colorNickname,mask, null)
        }
    }

    /**
     * Every property name is always written, including null ones, in the same order as the
     * options; a null bean throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DecorationBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prettyNumber")
        nullableStringAdapter.toJson(writer, value.prettyNumber)
        writer.name("prettyNumberPic")
        nullableStringAdapter.toJson(writer, value.prettyNumberPic)
        writer.name("pendant")
        nullableStringAdapter.toJson(writer, value.pendant)
        writer.name("title")
        nullableTitleBeanAdapter.toJson(writer, value.title)
        writer.name("avatarFrame")
        nullableStringAdapter.toJson(writer, value.avatarFrame)
        writer.name("cardPic")
        nullableStringAdapter.toJson(writer, value.cardPic)
        writer.name("leftBubble")
        nullableStringAdapter.toJson(writer, value.leftBubble)
        writer.name("rightBubble")
        nullableStringAdapter.toJson(writer, value.rightBubble)
        writer.name("colorNickname")
        nullableListOfStringAdapter.toJson(writer, value.colorNickname)
        writer.endObject()
    }
}
