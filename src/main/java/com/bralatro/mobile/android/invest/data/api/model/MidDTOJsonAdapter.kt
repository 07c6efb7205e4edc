/*
 * Serializes MidDTO as an object keyed o, h, l and c. One string adapter from the Moshi instance
 * handles all four values. fromJson fills nullable locals as the keys appear and requires all four
 * after endObject; toJson writes them in o, h, l, c order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MidDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MidDTO>() {
  /**
   * Matching is on the JSON names, not the Kotlin ones: {"open":"1"} gives -1 and is skipped, so
   * open later counts as missing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("o", "h", "l", "c")

  /**
   * Though it is looked up with the name open, this one adapter reads and writes all four fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "open")

  override fun fromJson(reader: JsonReader): MidDTO {
    var open: String? = null
    var high: String? = null
    var low: String? = null
    var close: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _temp0 = stringAdapter.fromJson(reader)
          if (_temp0 == null) {
            // Error reports use open_ as the property name and o as the JSON name; the other
            // branches pair high, low and close with h, l and c.
            throw Util.unexpectedNull("open_", "o", reader)
          } else {
            open = _temp0
          }
        }
        1 -> {
          val _temp1 = stringAdapter.fromJson(reader)
          if (_temp1 == null) {
            throw Util.unexpectedNull("high", "h", reader)
          } else {
            high = _temp1
          }
        }
        2 -> {
          val _temp2 = stringAdapter.fromJson(reader)
          if (_temp2 == null) {
            throw Util.unexpectedNull("low", "l", reader)
          } else {
            low = _temp2
          }
        }
        3 -> {
          val _temp3 = stringAdapter.fromJson(reader)
          if (_temp3 == null) {
            throw Util.unexpectedNull("close", "c", reader)
          } else {
            close = _temp3
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"o":"1","h":"2","l":"0.5"}, three values are read, and then this call fails because c
    // never appeared.
    return MidDTO(
        open = open ?: throw Util.missingProperty("open_", "o", reader),
        high = high ?: throw Util.missingProperty("high", "h", reader),
        low = low ?: throw Util.missingProperty("low", "l", reader),
        close = close ?: throw Util.missingProperty("close", "c", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MidDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("o")
    stringAdapter.toJson(writer, value.open)
    writer.name("h")
    stringAdapter.toJson(writer, value.high)
    writer.name("l")
    stringAdapter.toJson(writer, value.low)
    writer.name("c")
    stringAdapter.toJson(writer, value.close)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MidDTO)"
}
