/*
 * Converts BankInfo to and from JSON objects with Moshi. fromJson reads fields by name into locals
 * and tracks in a bit mask whether "name" appeared. It then builds the object through either the
 * normal constructor or the defaults-aware constructor, which is found by reflection and cached in
 * constructorRef. toJson always writes all four fields in a fixed order.
 */
package com.garrovia.chat.common.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BankInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BankInfo>() {
  /**
   * Option indices 0 to 3 are the branch numbers in fromJson, so this order must match the when
   * cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardNo", "idCard", "name", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardNo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<BankInfo>? = null

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("BankInfo").append(')') }

  public override fun fromJson(reader: JsonReader): BankInfo {
    var cardNo: String? = null
    var idCard: String? = null
    var name: String? = null
    var id: Int? = null
    // Bit 2 cleared when "name" was present; otherwise its default applies
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for cardNo or idCard throws here instead of being stored.
        0 -> cardNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNo",
            "cardNo", reader)
        1 -> idCard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idCard",
            "idCard", reader)
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        // id has no default, so an absent id simply stays null.
        3 -> id = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals -5 only when name was read, so every argument is known; for example,
    // {"cardNo":"a","idCard":"b","name":null} takes this path with name null.
    if (mask0 == (1 shl 2).inv()) {
      return BankInfo(
          cardNo = cardNo ?: throw Util.missingProperty("cardNo", "cardNo", reader),
          idCard = idCard ?: throw Util.missingProperty("idCard", "idCard", reader),
          name = name,
          id = id
      )
    } else {
      // Otherwise mask0 is still -1, and the synthetic constructor uses it to apply defaults, so
      // {"cardNo":"a","idCard":"b"} yields name "". The reflective lookup is cached after its
      // first use.
      val localConstructor: Constructor<BankInfo> = this.constructorRef
          ?: BankInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          cardNo ?: throw Util.missingProperty("cardNo", "cardNo", reader),
          idCard ?: throw Util.missingProperty("idCard", "idCard", reader),
          name,
          id,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: BankInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardNo")
    this.stringAdapter.toJson(writer, value.cardNo)
    writer.name("idCard")
    this.stringAdapter.toJson(writer, value.idCard)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value.name)
    writer.name("id")
    this.nullableIntAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
