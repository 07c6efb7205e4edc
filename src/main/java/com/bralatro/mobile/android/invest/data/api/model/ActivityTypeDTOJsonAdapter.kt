/*
 * Maps a JSON object with "label" and "value" keys to ActivityTypeDTO and back, using one non-null
 * String adapter for both. Reading keeps the last value seen for each key and skips unknown keys.
 * It throws if either key is absent or null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ActivityTypeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityTypeDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label",
            "value")

    /**
     * The "label" argument only labels lookup errors, and this adapter also handles the value
     * field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "label")

    override fun fromJson(reader: JsonReader): ActivityTypeDTO {
        var label: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label",
                        "label", reader)
                // A JSON null here throws before the object is finished. An absent key is reported
                // only after endObject.
                1 -> value = stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__",
                        "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActivityTypeDTO(
                label = label
                        ?: throw missingProperty("label", "label", reader),
                value = value
                        ?: throw missingProperty("value__", "value", reader)
        )
    }

    /**
     * Inside toJson, value is the whole DTO and value.value is its string field.
     */
    override fun toJson(writer: JsonWriter, value: ActivityTypeDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * 37 is 21 for the prefix, plus 15 for the type name, plus 1 for the bracket.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ActivityTypeDTO").append(')')
    }
}
