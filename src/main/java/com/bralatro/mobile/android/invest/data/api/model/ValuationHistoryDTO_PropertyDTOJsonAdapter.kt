/*
 * Reads and writes ValuationHistoryDTO.PropertyDTO as a JSON object with the required string keys
 * id and value. One string adapter serves both keys, and unknown keys are skipped. A null or
 * missing key throws, with the property name and JSON name passed to Util.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValuationHistoryDTO_PropertyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValuationHistoryDTO.PropertyDTO>() {

    /**
     * Index 0 is id and index 1 is value, matching the cases in fromJson.
     */
    private val options = JsonReader.Options.of("id", "value")
    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ValuationHistoryDTO.PropertyDTO {
        reader.beginObject()
        var id: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id",
                    reader)
                // The error reports the property name value__ alongside the JSON key value, so
                // messages for this key show both names.
                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                    "value",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked before value, so when both are absent the error names id.
        return ValuationHistoryDTO.PropertyDTO(
            id ?: throw Util.missingProperty("id", "id", reader),
            value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValuationHistoryDTO.PropertyDTO?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are always written, id first.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ValuationHistoryDTO.PropertyDTO)"
}
