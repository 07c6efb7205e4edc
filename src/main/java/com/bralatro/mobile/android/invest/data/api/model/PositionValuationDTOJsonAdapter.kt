/*
 * Maps a JSON object with five required keys onto PositionValuationDTO and back. Three delegate
 * adapters are shared across the fields: String for timestamp and quantity, MoneyDTO for
 * marketValue and profit, and ChangeDTO for change. fromJson accepts keys in any order, skips
 * unknown ones, rejects explicit nulls and missing keys, and builds the DTO after closing the
 * object. toJson writes the keys in options order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PositionValuationDTOJsonAdapter
public constructor(
  moshi: Moshi,
) : JsonAdapter<PositionValuationDTO>() {
  // selectName returns each name's position here, so 0 is timestamp and 4 is change, and this list
  // must stay in step with the when branches.
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "marketValue",
      "profit", "quantity", "change")

  // quantity also goes through this String adapter and stays text, with no numeric parsing here.
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  private val moneyAdapter: JsonAdapter<MoneyDTO> = moshi.adapter(MoneyDTO::class.java, emptySet(),
      "marketValue")

  private val changeAdapter: JsonAdapter<ChangeDTO> = moshi.adapter(ChangeDTO::class.java,
      emptySet(), "change")

  override fun fromJson(reader: JsonReader): PositionValuationDTO {
    var timestamp: String? = null
    var marketValue: MoneyDTO? = null
    var profit: MoneyDTO? = null
    var quantity: String? = null
    var change: ChangeDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        1 -> marketValue = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketValue",
            "marketValue", reader)
        2 -> profit = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profit", "profit", reader)
        3 -> quantity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
        4 -> change = changeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("change", "change", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a payload lacking profit and change arrives here with both locals null, and the
    // exception reports profit, the first missing one in argument order.
    return PositionValuationDTO(
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        marketValue = marketValue ?: throw Util.missingProperty("marketValue", "marketValue",
            reader),
        profit = profit ?: throw Util.missingProperty("profit", "profit", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        change = change ?: throw Util.missingProperty("change", "change", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PositionValuationDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("marketValue")
    moneyAdapter.toJson(writer, value_.marketValue)
    writer.name("profit")
    moneyAdapter.toJson(writer, value_.profit)
    writer.name("quantity")
    stringAdapter.toJson(writer, value_.quantity)
    writer.name("change")
    changeAdapter.toJson(writer, value_.change)
    writer.endObject()
  }

  // 42 is 21 prefix characters, plus 20 for "PositionValuationDTO", plus the closing parenthesis.
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PositionValuationDTO").append(')') }
}
