/*
 * Reads and writes a WatchlistProductDTO as a JSON object with product and price keys. Each nested
 * object goes to the adapter that the Moshi instance supplies for its type, and both keys are
 * required.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class WatchlistProductDTOJsonAdapter(moshi: Moshi) : JsonAdapter<WatchlistProductDTO>() {
    /**
     * Index 0 maps to product and index 1 maps to price in the when branches of fromJson.
     */
    private val options = JsonReader.Options.of("product", "price")

    private val productAdapter = moshi.adapter<AssetDTO>(AssetDTO::class.java, emptySet(), "product")

    private val priceAdapter = moshi.adapter<BatchProductPriceDTO>(BatchProductPriceDTO::class.java, emptySet(), "price")

    override fun fromJson(reader: JsonReader): WatchlistProductDTO {
        var product: AssetDTO? = null
        var price: BatchProductPriceDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null nested value, such as "product": null, throws immediately and never
                // reaches the constructor.
                0 -> product = productAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "product",
                    "product",
                    reader,
                )
                1 -> price = priceAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "price",
                    "price",
                    reader,
                )
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its value are
                    // skipped together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key never appeared, missingProperty throws. When both are present, the last
        // value seen for each key is used.
        return WatchlistProductDTO(
            product = product ?: throw missingProperty("product", "product", reader),
            price = price ?: throw missingProperty("price", "price", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: WatchlistProductDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("price")
        // Both fields are non-null in the DTO, so this method never writes a JSON null.
        priceAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("WatchlistProductDTO").append(')')
    }
}
