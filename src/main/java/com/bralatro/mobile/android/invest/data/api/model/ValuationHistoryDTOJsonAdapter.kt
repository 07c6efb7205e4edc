/*
 * Reads and writes ValuationHistoryDTO as a JSON object with the keys items and config, both
 * required. Each value is passed to a nested adapter obtained from the same Moshi instance.
 * Parsing of items and config, including their own missing-key errors, happens inside those
 * adapters. This adapter only checks that each key is present and not null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ValuationHistoryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ValuationHistoryDTO>() {

    private val options = JsonReader.Options.of("items", "config")
    /**
     * The parameterized List<ItemDTO> type lets Moshi build a list adapter that decodes each
     * element with the ItemDTO adapter.
     */
    private val listOfItemDTOAdapter =
        moshi.adapter<List<ValuationHistoryDTO.ItemDTO>>(Types.newParameterizedType(List::class.java,
            ValuationHistoryDTO.ItemDTO::class.java), emptySet(), "items")
    private val configDTOAdapter =
        moshi.adapter<ValuationHistoryDTO.ConfigDTO>(ValuationHistoryDTO.ConfigDTO::class.java,
            emptySet(), "config")

    override fun fromJson(reader: JsonReader): ValuationHistoryDTO {
        reader.beginObject()

        var items: List<ValuationHistoryDTO.ItemDTO>? = null
        var config: ValuationHistoryDTO.ConfigDTO? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty JSON array is accepted and gives an empty list; only a null or an
                // absent key throws.
                0 -> items = listOfItemDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "items", "items", reader)
                1 -> config = configDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "config", "config", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ValuationHistoryDTO(
            items ?: throw Util.missingProperty("items", "items", reader),
            config ?: throw Util.missingProperty("config", "config", reader)
        )
    }

    /**
     * Writes items before config, whatever order they had in the input.
     */
    override fun toJson(writer: JsonWriter, value_: ValuationHistoryDTO?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("items")
        listOfItemDTOAdapter.toJson(writer, value_.items)
        writer.name("config")
        configDTOAdapter.toJson(writer, value_.config)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ValuationHistoryDTO)"
}
