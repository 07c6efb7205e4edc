/*
 * Converts PortfolioDTO to and from a JSON object with three required MoneyDTO fields. A single
 * MoneyDTO adapter, fetched from Moshi at construction, handles all three, so the two directions
 * differ only in which key is paired with which property. Reading accepts keys in any order and
 * ignores unknown ones, and writing emits positions, availableToInvest and valuation in that
 * order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PortfolioDTOJsonAdapter
public constructor(
  moshi: Moshi,
) : JsonAdapter<PortfolioDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("positions", "availableToInvest",
      "valuation")

  private val moneyAdapter: JsonAdapter<MoneyDTO> = moshi.adapter(MoneyDTO::class.java, emptySet(),
      "positions")

  override fun fromJson(reader: JsonReader): PortfolioDTO {
    var positions: MoneyDTO? = null
    var availableToInvest: MoneyDTO? = null
    var valuation: MoneyDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 to 2 follow the options order. A repeated key overwrites the earlier value, and
      // an explicit null for any of the three throws at once.
      when (reader.selectName(options)) {
        0 -> positions = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positions",
            "positions", reader)
        1 -> availableToInvest = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableToInvest", "availableToInvest", reader)
        2 -> valuation = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valuation", "valuation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If several keys are missing, the exception names the first in argument order: positions,
    // then availableToInvest, then valuation.
    return PortfolioDTO(
        positions = positions ?: throw Util.missingProperty("positions", "positions", reader),
        availableToInvest = availableToInvest ?: throw Util.missingProperty("availableToInvest",
            "availableToInvest", reader),
        valuation = valuation ?: throw Util.missingProperty("valuation", "valuation", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PortfolioDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("positions")
    moneyAdapter.toJson(writer, value_.positions)
    writer.name("availableToInvest")
    moneyAdapter.toJson(writer, value_.availableToInvest)
    writer.name("valuation")
    moneyAdapter.toJson(writer, value_.valuation)
    writer.endObject()
  }

  // 34 is 21 prefix characters, plus 12 for "PortfolioDTO", plus the closing parenthesis.
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PortfolioDTO").append(')') }
}
