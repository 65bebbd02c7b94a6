/*
 * Converts IMHistoryUtil.ReportMsg to and from a JSON object with Moshi. The constructor fetches
 * the delegate adapters once, and both directions reuse them. fromJson matches each key against a
 * fixed name list, reads its value into a local and only then builds a ReportMsg with its no-arg
 * constructor, so absent keys keep that constructor's defaults. toJson always writes all ten keys
 * in one fixed order. The JSON keys "imageURL" and "soundURL" map to the imageUrl and soundUrl
 * properties.
 */
package com.garrovia.chat.common.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IMHistoryUtil_ReportMsgJsonAdapter : JsonAdapter<IMHistoryUtil.ReportMsg> {
    /**
     * selectName returns the index of the matched name in this list, so the order here must match
     * the branches 0 to 9 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "customType",
        "giftId",
        "imageURL",
        "msgID",
        "nickName",
        "sender",
        "soundURL",
        "text",
        "timestamp",
        "type")

    private val customTypeAdapter: JsonAdapter<Int?>;

    private val optionalStringAdapter: JsonAdapter<String?>;

    private val requiredStringAdapter: JsonAdapter<String>;

    private val timestampAdapter: JsonAdapter<Long>;

    private val typeAdapter: JsonAdapter<Int>;

    constructor(moshi: Moshi) {

        // javaObjectType asks for the boxed Integer adapter, so a JSON null reads as null instead
        // of being rejected.
        this.customTypeAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "customType");

        this.optionalStringAdapter = moshi.adapter(String::class.java, emptySet(), "giftId");

        // This is the same String type as the optional adapter, so the non-null rule for msgID,
        // nickName and sender is enforced where fromJson reads them.
        this.requiredStringAdapter = moshi.adapter(String::class.java, emptySet(), "msgID");

        this.timestampAdapter = moshi.adapter(Long::class.java, emptySet(), "timestamp");

        this.typeAdapter = moshi.adapter(Int::class.java, emptySet(), "type");
    }

    override fun fromJson(reader: JsonReader): IMHistoryUtil.ReportMsg {
        // The Set flags tell an absent key apart from a key present with null, so an explicit null
        // still overwrites a property default and an absent key leaves it alone.
        var customType: Int? = null;
        var customTypeSet = false;
        var giftId: String? = null;
        var giftIdSet = false;
        var imageUrl: String? = null;
        var imageUrlSet = false;
        // Required fields need no flag because a present null throws, so a null local here can
        // only mean the key was absent.
        var msgId: String? = null;
        var nickName: String? = null;
        var sender: String? = null;
        var soundUrl: String? = null;
        var soundUrlSet = false;
        var text: String? = null;
        var textSet = false;
        var timestamp: Long? = null;
        var type: Int? = null;
        reader.beginObject();
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names get -1, and both the name and its whole value are skipped so
                    // the next hasNext sees the following key.
                    reader.skipName();
                    reader.skipValue();
                }

                0 -> {
                    customType = this.customTypeAdapter.fromJson(reader);
                    customTypeSet = true;
                }

                1 -> {
                    giftId = this.optionalStringAdapter.fromJson(reader);
                    giftIdSet = true;
                }

                2 -> {
                    imageUrl = this.optionalStringAdapter.fromJson(reader);
                    imageUrlSet = true;
                }

                3 -> {
                    // A present but null msgID fails with a JsonDataException from
                    // Util.unexpectedNull that names the field and the reader path.
                    msgId = this.requiredStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("msgID", "msgID", reader);
                }

                4 -> {
                    nickName = this.requiredStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("nickName", "nickName", reader);
                }

                5 -> {
                    sender = this.requiredStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sender", "sender", reader);
                }

                6 -> {
                    soundUrl = this.optionalStringAdapter.fromJson(reader);
                    soundUrlSet = true;
                }

                7 -> {
                    text = this.optionalStringAdapter.fromJson(reader);
                    textSet = true;
                }

                8 -> {
                    timestamp = this.timestampAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("timestamp", "timestamp", reader);
                }

                9 -> {
                    type = this.typeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type", reader);
                }
            }
        }
        reader.endObject();
        // For example, {"msgID":"a"} yields msgId "a", and every other property keeps its default
        // from this constructor. The wire keys customType, msgID and type fill typeCode, msgId and
        // elemType.
        val ret = IMHistoryUtil.ReportMsg();
        if (customTypeSet) {
            ret.typeCode = customType;
        }
        if (giftIdSet) {
            ret.giftId = giftId;
        }
        if (imageUrlSet) {
            ret.imageUrl = imageUrl;
        }
        // An absent required key does not throw; the elvis keeps the default that the constructor
        // gave.
        ret.msgId = msgId ?: ret.msgId;
        ret.nickName = nickName ?: ret.nickName;
        ret.sender = sender ?: ret.sender;
        if (soundUrlSet) {
            ret.soundUrl = soundUrl;
        }
        if (textSet) {
            ret.text = text;
        }
        ret.timestamp = timestamp ?: ret.timestamp;
        ret.elemType = type ?: ret.elemType;
        return ret;
    }

    override fun toJson(writer: JsonWriter, value_: IMHistoryUtil.ReportMsg?) {
        // Only a null top-level value is rejected here; null properties inside a non-null value
        // are written normally.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject();
        writer.name("customType");
        // Null values go through the delegate adapters, and whether a null name and value pair
        // appears in the output depends on the writer's serializeNulls setting.
        this.customTypeAdapter.toJson(writer, value_.typeCode);
        writer.name("giftId");
        this.optionalStringAdapter.toJson(writer, value_.giftId);
        writer.name("imageURL");
        this.optionalStringAdapter.toJson(writer, value_.imageUrl);
        writer.name("msgID");
        this.requiredStringAdapter.toJson(writer, value_.msgId);
        writer.name("nickName");
        this.requiredStringAdapter.toJson(writer, value_.nickName);
        writer.name("sender");
        this.requiredStringAdapter.toJson(writer, value_.sender);
        writer.name("soundURL");
        this.optionalStringAdapter.toJson(writer, value_.soundUrl);
        writer.name("text");
        this.optionalStringAdapter.toJson(writer, value_.text);
        writer.name("timestamp");
        this.timestampAdapter.toJson(writer, value_.timestamp);
        writer.name("type");
        this.typeAdapter.toJson(writer, value_.elemType);
        writer.endObject();
    }

    override fun toString(): String {
        return buildString(45) { append("GeneratedJsonAdapter(").append("IMHistoryUtil.ReportMsg").append(')') };
    }
}
