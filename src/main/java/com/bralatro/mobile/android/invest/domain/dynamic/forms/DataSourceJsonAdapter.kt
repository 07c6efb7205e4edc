/*
 * Converts a DataSource to and from a JSON object with the keys placeholder, default and options,
 * which may come in any order. Keys are matched through one Options table, and each value goes to
 * the Moshi adapter for its field type. Only options is required; placeholder and default may be
 * absent or null, and unknown keys are skipped.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DataSourceJsonAdapter(moshi: Moshi) : JsonAdapter<DataSource>() {

    /**
     * The order of these names fixes the indexes that selectName returns in fromJson: 0
     * placeholder, 1 default, 2 options.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("placeholder", "default", "options")

    private val placeholderAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "placeholder")

    private val defaultAdapter: JsonAdapter<PickerOption?> =
        moshi.adapter(PickerOption::class.java, emptySet(), "default")

    private val optionsAdapter: JsonAdapter<List<PickerOption>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PickerOption::class.java),
        emptySet(),
        "options"
    )

    override fun fromJson(reader: JsonReader): DataSource {
        var placeholder: String? = null
        var default: PickerOption? = null
        var options_: List<PickerOption>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> placeholder = placeholderAdapter.fromJson(reader)
                1 -> default = defaultAdapter.fromJson(reader)
                2 -> options_ = optionsAdapter.fromJson(reader)
                  ?: throw unexpectedNull("options_", "options", reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it is skipped first;
                    // skipValue then drops the value, nested structures included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent options key fails here, just as a null one failed above, so every DataSource
        // built holds a list; a repeated key keeps its last value.
        return options_?.let { DataSource(placeholder, default, it) }
            ?: throw missingProperty("options_", "options", reader)
    }

    override fun toJson(writer: JsonWriter, value_: DataSource?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("placeholder")
        placeholderAdapter.toJson(writer, value_.placeholder)
        writer.name("default")
        defaultAdapter.toJson(writer, value_.default)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    /**
     * 32 is the exact length: 21 characters for the prefix, 10 for "DataSource" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DataSource").append(')')
    }
}
