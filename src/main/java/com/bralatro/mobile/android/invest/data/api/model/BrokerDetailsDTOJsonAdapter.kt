/*
 * Reads and writes BrokerDetailsDTO as a JSON object with one required string key, name. fromJson
 * skips unknown keys and fails if name is absent or null, and toJson writes only name.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BrokerDetailsDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrokerDetailsDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): BrokerDetailsDTO {
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null, as in {"name":null}, fails at once rather than at the end.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                -1 -> {
                    // Skipping the name and then the value leaves the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The input {} ends with name still null and fails here.
        reader.endObject()
        return BrokerDetailsDTO(
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BrokerDetailsDTO?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 38 is the length of the appended text.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(BrokerDetailsDTO)") }
}
