/*
 * Converts UiTemplatesCollection to and from a JSON object whose components key holds the list.
 * Moshi's adapter for List of WidgetIdentity reads and writes both the list and each element.
 * Reading fails if components is null or absent. An empty array gives an empty list.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import app.nortefen.model.WidgetIdentity

internal class UiTemplatesCollectionJsonAdapter(moshi: Moshi) : JsonAdapter<UiTemplatesCollection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("components")
    /**
     * Types.newParameterizedType builds the full List<WidgetIdentity> type at runtime.
     * List::class.java alone carries no element type, so Moshi could not pick an adapter for the
     * elements.
     */
    private val componentsAdapter: JsonAdapter<List<WidgetIdentity>> = moshi.adapter(Types.newParameterizedType(List::class.java, WidgetIdentity::class.java), emptySet(), "components")

    override fun fromJson(reader: JsonReader): UiTemplatesCollection {
        var components: List<WidgetIdentity>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for components fails at once. An absent key fails after endObject,
                // through missingProperty.
                0 -> components = componentsAdapter.fromJson(reader) ?: throw unexpectedNull("components", "components", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UiTemplatesCollection(
            components = components ?: throw missingProperty("components", "components", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UiTemplatesCollection?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("components")
        componentsAdapter.toJson(writer, value_.components)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length: 21 characters of "GeneratedJsonAdapter(", plus 21 for
        // "UiTemplatesCollection", plus 1 for ')'.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("UiTemplatesCollection").append(')')
        }
    }
}
