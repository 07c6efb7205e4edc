/*
 * Reads and writes PickerOption as a JSON object with two required string members, "label" and
 * "value". One String adapter from Moshi is shared by both members. fromJson accepts the members
 * in any order, ignores unknown members and constructs the option only after the object ends.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class PickerOptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PickerOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): PickerOption {
        var label: String? = null
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Cases 0 and 1 follow the order of the names in options; if a member repeats, its
            // last value is kept.
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    // A null from the adapter fails immediately, while an absent label is caught
                    // after endObject by missingProperty.
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }

                1 -> {
                    value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PickerOption(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    /**
     * Always writes label before value; a null PickerOption throws rather than being written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PickerOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * The capacity 34 is exactly the length of GeneratedJsonAdapter(PickerOption).
     */
    override fun toString(): String = buildString(capacity = 34) {
        append("GeneratedJsonAdapter(").append("PickerOption").append(')')
    }
}
