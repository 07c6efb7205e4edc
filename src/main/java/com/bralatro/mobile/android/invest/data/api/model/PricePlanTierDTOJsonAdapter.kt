/*
 * Converts PricePlanTierDTO objects to and from JSON objects with the keys id, name, description,
 * features and icon. Moshi supplies one child adapter per value type when this class is built, and
 * fromJson and toJson reuse them on every call. Reading stores each key in a local nullable
 * variable and builds the DTO only after the object closes, so all required fields are checked in
 * one place. Writing always emits all five keys in a fixed order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PricePlanTierDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PricePlanTierDTO>() {
    /**
     * The index order here is what the when branches in fromJson match: selectName returns 0 for
     * id up to 4 for icon, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
            "features", "icon")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Shared by name and description, since both are plain non-null strings.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * A parameterized List type makes Moshi return a list adapter that passes each element to the
     * PricePlanFeatureDTO adapter.
     */
    private val featuresAdapter: JsonAdapter<List<PricePlanFeatureDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PricePlanFeatureDTO::class.java),
                    emptySet(), "features")

    private val iconAdapter: JsonAdapter<LinkDTO> = moshi.adapter(LinkDTO::class.java, emptySet(),
            "icon")

    override fun fromJson(reader: JsonReader): PricePlanTierDTO? {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var features: List<PricePlanFeatureDTO>? = null
        var icon: LinkDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails while this key is read, while an absent key is caught
                // later by missingProperty; a repeated key simply overwrites the earlier value.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                2 -> description = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)
                3 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
                        "features", reader)
                4 -> icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PricePlanTierDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description ?: throw Util.missingProperty("description", "description",
                        reader),
                features = features ?: throw Util.missingProperty("features", "features", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PricePlanTierDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("description")
        nameAdapter.toJson(writer, value_.description)
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the text: 21 characters of prefix, 16 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PricePlanTierDTO").append(')')
    }
}
