/*
 * Converts BatchProductPriceDTO to and from a JSON object with the keys price and change. Each
 * nested value is handed to the adapter Moshi supplies for PriceDTO or PriceChangeDTO. fromJson
 * fills nullable locals in any key order and builds the object after endObject, and toJson writes
 * price and then change.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BatchProductPriceDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BatchProductPriceDTO>() {
    /**
     * Index 0 is price and index 1 is change in the when below, so the order here must match it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("price", "change")

    private val priceDTOAdapter: JsonAdapter<PriceDTO> =
        moshi.adapter(PriceDTO::class.java, emptySet(), "price")

    private val priceChangeDTOAdapter: JsonAdapter<PriceChangeDTO> =
        moshi.adapter(PriceChangeDTO::class.java, emptySet(), "change")

    override fun fromJson(reader: JsonReader): BatchProductPriceDTO {
        var price: PriceDTO? = null
        var change: PriceChangeDTO? = null

        // The delegate adapters read each nested object whole, so this loop sees only the two
        // top-level keys and any unknown ones.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = priceDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("price", "price", reader)

                1 -> change = priceChangeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("change", "change", reader)

                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A missing key fails here, while a JSON null for either key already failed inside the
        // loop.
        reader.endObject()
        return BatchProductPriceDTO(
            price = price ?: throw Util.missingProperty("price", "price", reader),
            change = change ?: throw Util.missingProperty("change", "change", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BatchProductPriceDTO?,
    ) {
        // Rejects null, so callers that need null output must use nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("price")
        priceDTOAdapter.toJson(writer, value.price)

        writer.name("change")
        priceChangeDTOAdapter.toJson(writer, value.change)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(BatchProductPriceDTO)") }
}
