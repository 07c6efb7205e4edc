/*
 * Converts DynamicNote to and from a JSON object with the keys "name" and "label". fromJson skips
 * unknown keys and requires both known ones to be present and non-null. toJson writes name, then
 * label.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DynamicNoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DynamicNote>() {
    /**
     * Index 0 is "name" and index 1 is "label"; these must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "label")

    /**
     * Serves both fields, since both are non-null strings.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): DynamicNote {
        var name: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key fails immediately with unexpectedNull, before the
                // object is finished.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)

                1 -> label = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                            "label", reader)

                -1 -> {
                    // Any other key is discarded together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty.
        return DynamicNote(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    /**
     * A null note is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DynamicNote?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("label")
        nameAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DynamicNote)"
    }
}
