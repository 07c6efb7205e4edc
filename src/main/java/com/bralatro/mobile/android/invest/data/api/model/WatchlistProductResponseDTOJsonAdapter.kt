/*
 * Converts a WatchlistProductResponseDTO to and from a JSON object with one product key, whose
 * value is handled by the AssetDTO adapter that Moshi supplies.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class WatchlistProductResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<WatchlistProductResponseDTO>() {
    private val options = JsonReader.Options.of("product")

    private val productAdapter = moshi.adapter<AssetDTO>(AssetDTO::class.java, emptySet(), "product")

    /**
     * Any other keys in the object are skipped, so extra fields sent alongside product are
     * ignored.
     */
    override fun fromJson(reader: JsonReader): WatchlistProductResponseDTO {
        var product: AssetDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null product throws here, and a repeated product key keeps the last
                // value.
                0 -> product = productAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "product",
                    "product",
                    reader,
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without product, such as {}, gets here with product still null and throws
        // missingProperty.
        return WatchlistProductResponseDTO(
            product = product ?: throw missingProperty("product", "product", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: WatchlistProductResponseDTO?) {
        // A null value throws, so nullSafe is needed to write a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the target type.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter").append('(').append("WatchlistProductResponseDTO").append(')')
    }
}
