/*
 * Converts ProductCategoryDTO to and from a JSON object in which only id is required, while label
 * and icon may be null or absent. id goes through a strict branch that throws on null, but label
 * and icon are assigned straight from their adapters, so a JSON null or a missing key leaves them
 * null. toJson writes all three keys.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProductCategoryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ProductCategoryDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "icon")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val labelAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "label")

    private val iconAdapter: JsonAdapter<LinkDTO?> =
            moshi.adapter(LinkDTO::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): ProductCategoryDTO? {
        reader.beginObject()
        var id: String? = null
        var label: String? = null
        var icon: LinkDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // There is no null check here: both {"label":null} and a missing label give a null
                // label.
                1 -> label = labelAdapter.fromJson(reader)
                2 -> icon = iconAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductCategoryDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                label = label,
                icon = icon
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductCategoryDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("label")
        // A null label is passed to the writer; whether its key then appears as null or is dropped
        // depends on the writer's serializeNulls setting.
        labelAdapter.toJson(writer, value_.label)
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    /**
     * Capacity 40 is 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProductCategoryDTO").append(')')
    }
}
