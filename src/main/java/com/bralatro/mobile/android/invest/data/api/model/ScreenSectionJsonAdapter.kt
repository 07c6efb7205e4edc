/*
 * Converts ScreenSection to and from a JSON object with the keys id and pollingTime. fromJson
 * walks the keys once and matches each against options. It gathers values into locals and builds
 * the object only after endObject, so key order does not matter and a repeated key keeps its last
 * value. toJson emits id, then pollingTime, through the same adapters fetched from moshi at
 * construction.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ScreenSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScreenSection>() {
  /**
   * selectName returns an index into this list, so the when branches below must keep the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pollingTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "pollingIntervalMillis")

  override fun fromJson(reader: JsonReader): ScreenSection {
    var id: String? = null
    // Stays null when pollingTime is absent or explicitly null, and neither case is an error.
    var pollingIntervalMillis: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> pollingIntervalMillis = longAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScreenSection(
        id = id ?: throw missingProperty("id", "id", reader),
        pollingIntervalMillis = pollingIntervalMillis
    )
  }

  override fun toJson(writer: JsonWriter, value: ScreenSection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("pollingTime")
    longAdapter.toJson(writer, value.pollingIntervalMillis)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ScreenSection").append(')') }
}
