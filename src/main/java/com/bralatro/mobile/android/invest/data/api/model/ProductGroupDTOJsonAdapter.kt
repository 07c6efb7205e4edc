/*
 * Converts ProductGroupDTO to and from JSON through Moshi, using delegate adapters that are
 * resolved once at construction. fromJson reads keys in any order into nullable locals and builds
 * the DTO only after the object closes. name and description may be absent or null, but
 * displayType and categories must be present and non-null, or a JsonDataException is thrown.
 * toJson writes the four keys in a fixed order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.model.WidgetType

class ProductGroupDTOJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<ProductGroupDTO>() {
    /**
     * selectName returns the index in this list, so the order must match the when branches in
     * fromJson: 0 name, 1 description, 2 displayType, 3 categories.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "displayType", "categories")

    /**
     * Serves both name and description, since both are nullable strings.
     */
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val displayTypeAdapter: JsonAdapter<WidgetType> =
        moshi.adapter(WidgetType::class.java, emptySet(), "displayType")

    private val categoriesAdapter: JsonAdapter<List<ProductCategoryDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductCategoryDTO::class.java), emptySet(), "categories")

    override fun fromJson(reader: JsonReader): ProductGroupDTO {
        var name: String? = null
        var description: String? = null
        var displayType: WidgetType? = null
        var categories: List<ProductCategoryDTO>? = null

        reader.beginObject()
        // A repeated key is simply reassigned, so its last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key yields -1 without consuming the name, so the name and then
                    // its whole value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> name = nameAdapter.fromJson(reader)

                1 -> description = nameAdapter.fromJson(reader)

                2 ->
                    displayType = displayTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayType", "displayType", reader)

                3 ->
                    categories = categoriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categories", "categories", reader)
            }
        }
        reader.endObject()

        return ProductGroupDTO(
            name = name,
            description = description,
            displayType = displayType ?: throw Util.missingProperty("displayType", "displayType", reader),
            categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductGroupDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("description")
        nameAdapter.toJson(writer, value.description)
        writer.name("displayType")
        displayTypeAdapter.toJson(writer, value.displayType)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("ProductGroupDTO")
        append(')')
    }
}
