/*
 * Converts LimitPriceDTO to and from a JSON object whose string keys "value" and
 * "requestValidTill" are both required. fromJson reads the keys in any order into nullable locals
 * and builds the DTO only after the object closes, while toJson writes both keys in a fixed order.
 * Both fields share one String adapter taken from the Moshi instance.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LimitPriceDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LimitPriceDTO>() {
    /**
     * selectName returns an index into this list, so "value" must stay at 0 and "requestValidTill"
     * at 1 to match the when branches.
     */
    private val options = JsonReader.Options.of("value", "requestValidTill")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): LimitPriceDTO {
        var value_: String? = null
        var requestValidTill: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null
                    // throws here rather than at the missing-property check.
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__",
                        "value",
                        reader
                    )
                }
                1 -> {
                    requestValidTill = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requestValidTill",
                        "requestValidTill",
                        reader
                    )
                }
                -1 -> {
                    // Any key not in options yields -1; its name and whole value are skipped, so
                    // unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LimitPriceDTO(
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            requestValidTill = requestValidTill
                ?: throw Util.missingProperty("requestValidTill", "requestValidTill", reader)
        )
    }

    override fun toJson(writer: JsonWriter, limitPriceDTO: LimitPriceDTO?) {
        if (limitPriceDTO == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, limitPriceDTO.value)
        writer.name("requestValidTill")
        stringAdapter.toJson(writer, limitPriceDTO.requestValidTill)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the closing
        // bracket.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("LimitPriceDTO").append(')')
        }
    }
}
