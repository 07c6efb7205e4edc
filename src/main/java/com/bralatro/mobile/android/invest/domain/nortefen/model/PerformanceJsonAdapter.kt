/*
 * Converts Performance to and from JSON objects with the keys color, label and properties. Every
 * field is nullable, so fromJson keeps no mask and throws no missing-property or unexpected-null
 * errors. It passes whatever it read, or null for an absent key, straight to the constructor.
 * toJson writes all three keys and hands null fields to the adapters as they are.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PerformanceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Performance>() {
    /**
     * 21 prefix characters, 11 for Performance and 1 for the closing parenthesis give 33.
     */
    override fun toString() = buildString(capacity = 33) {
            append("GeneratedJsonAdapter(").append("Performance").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("color", "label", "properties")

    /**
     * Nullable string adapter used for both color and label, since both are String?.
     */
    private val colorAdapter: JsonAdapter<String?> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "color")

    private val propertiesAdapter: JsonAdapter<kotlin.collections.List<WidgetProperty>?> =
        moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, WidgetProperty::class.java), emptySet(), "properties")

    override fun fromJson(reader: JsonReader): Performance {
        var color: String? = null
        var label: String? = null
        var properties: kotlin.collections.List<WidgetProperty>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    color = colorAdapter.fromJson(reader)
                }
                1 -> {
                    label = colorAdapter.fromJson(reader)
                }
                2 -> {
                    properties = propertiesAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"label":"x","extra":1} yields Performance(null, "x", null), with the unknown
        // key skipped.
        return Performance(
                    color = color,
                    label = label,
                    properties = properties
                )
    }

    override fun toJson(writer: JsonWriter, value: Performance?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("label")
        colorAdapter.toJson(writer, value.label)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }
}
