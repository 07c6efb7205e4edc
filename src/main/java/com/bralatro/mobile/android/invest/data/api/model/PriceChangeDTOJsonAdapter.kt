/*
 * Converts between JSON objects and PriceChangeDTO with Moshi's streaming reader and writer.
 * fromJson keeps each known key in a local nullable variable and builds the DTO only after the
 * whole object has been read. toJson writes both fields in a fixed order. One String adapter,
 * taken from the Moshi instance at construction, handles both values.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("unused")
class PriceChangeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PriceChangeDTO>() {
    /**
     * selectName returns a name's index in this list, so the order must match the when branches
     * below: 0 is amount and 1 is percent.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "percent")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): PriceChangeDTO {
        var amount: String? = null
        var percent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                1 -> percent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percent", "percent", reader)
                -1 -> {
                    // Unknown keys give -1, and skipping both the name and the value keeps the
                    // reader in step for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. A key sent as JSON null has already failed in the
        // loop, while a key never sent fails here.
        return PriceChangeDTO(
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                percent ?: throw Util.missingProperty("percent", "percent", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PriceChangeDTO?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("percent")
        stringAdapter.toJson(writer, value.percent)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PriceChangeDTO)"
    }
}
