/*
 * Converts OrdersDTO.LimitPriceDTO to and from JSON with two required keys: "value", decoded as
 * Money, and "requestValidTill", kept as a plain string. Both fields are collected in one pass
 * over the object and checked only after endObject, so the order of keys in the input does not
 * matter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import money.Money

class OrdersDTO_LimitPriceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<OrdersDTO.LimitPriceDTO>(){

    private val options: JsonReader.Options = JsonReader.Options.of("value", "requestValidTill")

    /**
     * The JSON shape of the price is set by whatever adapter Moshi holds for Money.
     */
    private val valueAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "value")

    private val requestValidTillAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "requestValidTill")

    override fun fromJson(reader: JsonReader): OrdersDTO.LimitPriceDTO {
        var value: Money? = null
        var requestValidTill: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null for either key fails at once with unexpectedNull.
                0 -> value = valueAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                1 -> requestValidTill = requestValidTillAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("requestValidTill", "requestValidTill", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object that has "value" but no "requestValidTill" throws missingProperty
        // for requestValidTill at this point.
        return OrdersDTO.LimitPriceDTO(value ?: throw Util.missingProperty("value__", "value", reader),
                requestValidTill ?: throw Util.missingProperty("requestValidTill", "requestValidTill", reader))
    }

    /**
     * Writes value before requestValidTill. A null LimitPriceDTO throws rather than being written
     * as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OrdersDTO.LimitPriceDTO?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.name("requestValidTill")
        requestValidTillAdapter.toJson(writer, value.requestValidTill)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrdersDTO.LimitPriceDTO)"
    }
}
