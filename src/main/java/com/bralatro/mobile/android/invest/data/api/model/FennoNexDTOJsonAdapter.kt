/*
 * Converts FennoNexDTO to and from a JSON object with Moshi. Three delegate adapters cover the six
 * fields: one for the timestamp string, one MoneyDTO adapter reused for the four amounts, and one
 * for the optional PortfolioMode. fromJson fills nullable locals and then requires the five
 * non-null fields. toJson writes all six keys in declaration order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.PortfolioMode

class FennoNexDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FennoNexDTO>() {
    /**
     * Positions in this list are the numbers matched in fromJson, from 0 for "timestamp" to 5 for
     * "priceTypes".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "positions",
            "availableToInvest", "reservedAmount", "total", "priceTypes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "timestamp")

    /**
     * Shared by positions, availableToInvest, reservedAmount and total; "positions" only labels
     * the first of them.
     */
    private val moneyAdapter: JsonAdapter<MoneyDTO> = moshi.adapter(MoneyDTO::class.java,
            emptySet(), "positions")

    /**
     * How a PortfolioMode value is decoded, including one it does not know, depends on the adapter
     * Moshi returns for that type.
     */
    private val priceTypesAdapter: JsonAdapter<PortfolioMode> =
            moshi.adapter(PortfolioMode::class.java, emptySet(), "priceTypes")

    override fun fromJson(reader: JsonReader): FennoNexDTO {
        var timestamp: String? = null
        var positions: MoneyDTO? = null
        var availableToInvest: MoneyDTO? = null
        var reservedAmount: MoneyDTO? = null
        var total: MoneyDTO? = null
        var priceTypes: PortfolioMode? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; the four amount branches differ only in
            // which local they set.
            when (reader.selectName(options)) {
                0 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                1 -> positions = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positions",
                        "positions", reader)
                2 -> availableToInvest = moneyAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("availableToInvest", "availableToInvest", reader)
                3 -> reservedAmount = moneyAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("reservedAmount", "reservedAmount", reader)
                4 -> total = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                        "total", reader)
                // priceTypes accepts both a null and an absent key, leaving the field null either
                // way.
                5 -> priceTypes = priceTypesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run in argument order, so input holding only a timestamp fails on
        // positions first.
        return FennoNexDTO(
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
                        reader),
                positions = positions ?: throw Util.missingProperty("positions", "positions",
                        reader),
                availableToInvest = availableToInvest ?:
                    throw Util.missingProperty("availableToInvest", "availableToInvest", reader),
                reservedAmount = reservedAmount ?: throw Util.missingProperty("reservedAmount",
                        "reservedAmount", reader),
                total = total ?: throw Util.missingProperty("total", "total", reader),
                priceTypes = priceTypes
        )
    }

    override fun toJson(writer: JsonWriter, value_: FennoNexDTO?) {
        // Null values are refused here; the nullable priceTypes field is a separate case and is
        // passed to its own adapter as it is.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("positions")
        moneyAdapter.toJson(writer, value_.positions)
        writer.name("availableToInvest")
        moneyAdapter.toJson(writer, value_.availableToInvest)
        writer.name("reservedAmount")
        moneyAdapter.toJson(writer, value_.reservedAmount)
        writer.name("total")
        moneyAdapter.toJson(writer, value_.total)
        writer.name("priceTypes")
        // priceTypes goes to its adapter even when it is null, with no check here.
        priceTypesAdapter.toJson(writer, value_.priceTypes)
        writer.endObject()
    }

    /**
     * 41 = 21 for "GeneratedJsonAdapter(" + 19 for "FennoNexDTO" + 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FennoNexDTO").append(')')
    }
}
