/*
 * Converts WidgetProperty objects to and from a JSON object with the keys id, value and label. id
 * is nullable, so a missing key and an explicit null both leave it null. value and label must
 * appear with non-null strings, and they share one non-null String adapter.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class WidgetPropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetProperty>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "label")
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): WidgetProperty {
        var id: String? = null
        var value_: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here: a JSON null is kept as null.
                0 -> id = idAdapter.fromJson(reader)
                1 -> {
                    value_ = valueAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                // label reuses valueAdapter because both are non-null strings.
                2 -> {
                    label = valueAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing value or label fails here with missingProperty naming the absent key; a
        // repeated key keeps its last value.
        return WidgetProperty(
            id = id,
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader))
    }

    /**
     * Writes id, value and label in that order. Whether a null id is emitted depends on the
     * writer's serializeNulls setting, and a null WidgetProperty throws unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WidgetProperty?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null!".plus(" Wrap in .nullSafe() to write nullable values."))
        } else {
            writer.beginObject()
            writer.name("id")
            idAdapter.toJson(writer, value_.id)
            writer.name("value")
            valueAdapter.toJson(writer, value_.value)
            writer.name("label")
            valueAdapter.toJson(writer, value_.label)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WidgetProperty)"
    }
}
