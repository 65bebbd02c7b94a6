/*
 * Moshi adapter for ReportData that reads and writes an object whose only field is msgList, with
 * the list elements handled by a ReportMsg list adapter obtained from the same Moshi instance.
 */
package com.garrovia.chat.common.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Codegen for [IMHistoryUtil.ReportData]
 */
class IMHistoryUtil_ReportDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<IMHistoryUtil.ReportData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("msgList")

  private val nullableListOfReportMsgAdapter: JsonAdapter<List<IMHistoryUtil.ReportMsg>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      IMHistoryUtil.ReportMsg::class.java), emptySet(), "msgList")

  override fun fromJson(reader: JsonReader): IMHistoryUtil.ReportData {
    var msgList: List<IMHistoryUtil.ReportMsg>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for msgList is rejected here rather than stored.
        0 -> msgList = nullableListOfReportMsgAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("msgList", "msgList", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields in the input are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An object without msgList fails with a missing-property error instead of producing an empty
    // list.
    val result = IMHistoryUtil.ReportData(
        msgList = msgList ?: throw Util.missingProperty("msgList", "msgList", reader)
    )

    return result
  }

  override fun toJson(writer: JsonWriter, value_: IMHistoryUtil.ReportData?) {
    // A null ReportData is refused, so callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("msgList")
    nullableListOfReportMsgAdapter.toJson(writer, value_.msgList)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("IMHistoryUtil.ReportData").append(')') }
}
