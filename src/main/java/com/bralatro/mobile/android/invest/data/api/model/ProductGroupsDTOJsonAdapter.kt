/*
 * Converts ProductGroupsDTO to and from JSON through Moshi, with one delegate adapter per property
 * resolved at construction. fromJson scans the object's keys and keeps each value in a nullable
 * local. It builds the DTO after endObject, so the key order in the input does not matter. All
 * three properties are required: a JSON null throws through unexpectedNull, and an absent key
 * throws through missingProperty. toJson writes label, type and groups in that order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.model.AssetType

class ProductGroupsDTOJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<ProductGroupsDTO>() {
    /**
     * Positions here map to the when branches in fromJson (0 label, 1 type, 2 groups), so
     * reordering one without the other assigns values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "type", "groups")

    private val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    private val typeAdapter: JsonAdapter<AssetType> = moshi.adapter(AssetType::class.java, emptySet(), "type")

    /**
     * Each nested group is decoded by the adapter Moshi holds for ProductGroupDTO, so every
     * element follows that adapter's required-field rules.
     */
    private val groupsAdapter: JsonAdapter<List<ProductGroupDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductGroupDTO::class.java), emptySet(), "groups")

    override fun fromJson(reader: JsonReader): ProductGroupsDTO {
        var label: String? = null
        var type: AssetType? = null
        var groups: List<ProductGroupDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value alike, so extra fields in the input
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    label = labelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)

                1 ->
                    type = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)

                2 ->
                    groups = groupsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groups", "groups", reader)
            }
        }
        reader.endObject()

        return ProductGroupsDTO(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            groups = groups ?: throw Util.missingProperty("groups", "groups", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductGroupsDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("groups")
        groupsAdapter.toJson(writer, value.groups)
        writer.endObject()
    }

    /**
     * 38 is the exact length: 21 prefix characters, 16 for the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("ProductGroupsDTO")
        append(')')
    }
}
