/*
 * Converts ProductCategoryDetailsDTO to and from a JSON object with four required keys: id, label,
 * description and sortParams. The constructor gets two adapters from the given Moshi instance. One
 * is a String adapter shared by the three string properties, and the other is a list adapter for
 * sortParams; fromJson and toJson hand each value to them. Reading collects values into local
 * nullable variables and builds the DTO only after the whole object is consumed, so key order in
 * the input does not matter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductCategoryDetailsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ProductCategoryDetailsDTO>() {

    /**
     * Indexes here must match the branch numbers in fromJson, because selectName returns the
     * position of a matched key. Reordering this list without renumbering would store values in
     * the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "description", "sortParams")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val sortParamsAdapter: JsonAdapter<List<ProductCategorySortParams>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductCategorySortParams::class.java),
        emptySet(),
        "sortParams"
    )

    override fun fromJson(reader: JsonReader): ProductCategoryDetailsDTO {
        var id: String? = null
        var label: String? = null
        var description: String? = null
        var sortParams: List<ProductCategorySortParams>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once with unexpectedNull, instead of waiting
                // for the missing-property check after the loop.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                2 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> sortParams = sortParamsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sortParams", "sortParams", reader)
                -1 -> {
                    /* unknown name, skip it */
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its variable null and fails here. For example,
        // {"id":"a","label":"b","description":"c"} reaches this point with sortParams null and
        // throws missingProperty for sortParams.
        return ProductCategoryDetailsDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            sortParams = sortParams ?: throw Util.missingProperty("sortParams", "sortParams", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductCategoryDetailsDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("sortParams")
        sortParamsAdapter.toJson(writer, value_.sortParams)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ProductCategoryDetailsDTO").append(')')
    }
}
