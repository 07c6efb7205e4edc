/*
 * Converts MoneyDTO to and from a JSON object with the keys currencyCode and value, both strings
 * handled by one String adapter from the Moshi instance. The keys may come in any order, but both
 * must be present and non-null. toJson writes currencyCode first.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoneyDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoneyDTO>() {
  /**
   * In fromJson's branches, currencyCode is index 0 and value is index 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currencyCode", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currencyCode")

  override fun fromJson(reader: JsonReader): MoneyDTO {
    var currencyCode: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _temp0 = stringAdapter.fromJson(reader)
          if (_temp0 == null) {
            throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
          } else {
            currencyCode = _temp0
          }
        }
        1 -> {
          val _temp1 = stringAdapter.fromJson(reader)
          if (_temp1 == null) {
            // Error reports name the property value__, while the JSON key is value.
            throw Util.unexpectedNull("value__", "value", reader)
          } else {
            value = _temp1
          }
        }
        -1 -> {
          // Unknown keys, such as amount, are passed over together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoneyDTO(
        currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode",
            "currencyCode", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Writes the data fields directly rather than MoneyDTO.toString, which would give only the
   * amount.
   */
  override fun toJson(writer: JsonWriter, value: MoneyDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value.currencyCode)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MoneyDTO)"
}
