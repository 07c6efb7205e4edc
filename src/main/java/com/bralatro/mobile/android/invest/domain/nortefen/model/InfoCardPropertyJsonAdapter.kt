/*
 * Converts InfoCardProperty objects to and from JSON objects with the keys label, value and
 * details. label and value must be non-null strings and must be present. details goes to whatever
 * adapter Moshi supplies for WidgetProperty, and it may be null or absent. No field has a default,
 * so one constructor call builds the result.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InfoCardPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<InfoCardProperty>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "label",
            "value",
            "details"
    )

    /**
     * Used for both label and value, since both are non-null Strings.
     */
    private val labelAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "label")
    /**
     * Nullable, so a JSON null or a missing details key both yield null.
     */
    private val detailsAdapter: JsonAdapter<WidgetProperty?> = moshi.adapter<WidgetProperty?>(WidgetProperty::class.java, emptySet(), "details")

    override fun fromJson(reader: JsonReader): InfoCardProperty {
        var label: String? = null
        var value: String? = null
        var details: WidgetProperty? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                // Error messages name the property "value__" and the JSON key "value".
                1 -> value = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                2 -> details = detailsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped with their whole value, including nested objects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing label or value fails here after the object is fully read; a later duplicate
        // key overwrites an earlier one.
        return InfoCardProperty(
                label = label ?: throw Util.missingProperty("label", "label", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                details = details
        )
    }

    /**
     * The parameter value is the object being written, so value.value below is its value field.
     */
    override fun toJson(writer: JsonWriter, value: InfoCardProperty?) {
        if (value == null) {
            // A null InfoCardProperty is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("value")
        labelAdapter.toJson(writer, value.value)
        writer.name("details")
        // Delegates the nested WidgetProperty to its own adapter.
        detailsAdapter.toJson(writer, value.details)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InfoCardProperty)"
}
