/*
 * Reads and writes ChangeDTO as a JSON object with one required string key, value, using Moshi's
 * String adapter. Unknown keys are skipped on read, and a value that is absent or null fails.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangeDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ChangeDTO {
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors report the property as value__ and the JSON key as value.
                0 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangeDTO(
            value = value ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ChangeDTO?,
    ) {
        // The parameter named value is the whole ChangeDTO, and value.value is its string field.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * 31 is the length of the appended text.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(ChangeDTO)") }
}
