/*
 * Converts List widgets to and from JSON objects with the keys id, type, label and properties. id
 * and type go through a non-null string adapter, label through a nullable one, and properties
 * through an adapter for List<WidgetProperty> built from a parameterized type. fromJson records in
 * a bitmask whether type was given; if so it calls the constructor directly, otherwise it calls
 * the cached default-argument constructor so that type becomes "list". toJson writes the four keys
 * in a fixed order.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<List>() {
    /**
     * 21 prefix characters, 4 for List and 1 for the closing parenthesis give a capacity of 26.
     */
    override fun toString() = buildString(capacity = 26) {
            append("GeneratedJsonAdapter(").append("List").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "label", "properties")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "id")

    /**
     * Kept separate from stringAdapter because label may be null, so an explicit JSON null is
     * accepted instead of raising unexpectedNull.
     */
    private val labelAdapter: JsonAdapter<String?> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "label")

    private val propertiesAdapter: JsonAdapter<kotlin.collections.List<WidgetProperty>> =
        moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, WidgetProperty::class.java), emptySet(), "properties")

    @Volatile
    private var cachedConstructor: Constructor<List>? = null

    override fun fromJson(reader: JsonReader): List {
        var id: String? = null
        var type: String? = null
        var label: String? = null
        var properties: kotlin.collections.List<WidgetProperty>? = null
        // Starts with all bits set; reading the type key clears bit 1 (value 2) to mark that
        // parameter as supplied.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and -3
                }
                // A missing label and an explicit null label both leave it null.
                2 -> label = labelAdapter.fromJson(reader)
                3 -> {
                    properties = propertiesAdapter.fromJson(reader)
                    if (properties == null) throw Util.unexpectedNull("properties", "properties", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"id":"a","properties":[]} leaves mask0 at -1, so the reflective branch passes
        // type as null with bit 1 set and the constructor substitutes "list".
        if (mask0 == -3) {
            if (id == null) throw Util.missingProperty("id", "id", reader)
            if (properties == null) throw Util.missingProperty("properties", "properties", reader)
            return List(id, type as String, label, properties)
        } else {
            val localConstructor = cachedConstructor ?: List::class.java.getDeclaredConstructor(
                kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.collections.List::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }

            if (id == null) throw Util.missingProperty("id", "id", reader)
            if (properties == null) throw Util.missingProperty("properties", "properties", reader)

            return localConstructor.newInstance(
                        id, type, label, properties, mask0, null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value: List?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }
}
