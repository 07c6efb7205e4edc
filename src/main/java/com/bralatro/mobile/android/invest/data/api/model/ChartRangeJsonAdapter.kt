/*
 * Converts ChartRange to and from a JSON object with two string keys. Reading accepts the keys in
 * any order and skips unknown keys. It throws if either key is null or absent. Writing always
 * emits "id" then "label".
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChartRangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChartRange>() {

    /**
     * selectName maps "id" to 0, "label" to 1 and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ChartRange {
        var id: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a JSON null value fails immediately, while an absent key
                // fails only at construction below.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label", reader)
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChartRange(
            id = id ?: throw missingProperty("id", "id", reader),
            label = label ?: throw missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChartRange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length: 21 for "GeneratedJsonAdapter(", 10 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("ChartRange").append(')') }
}
