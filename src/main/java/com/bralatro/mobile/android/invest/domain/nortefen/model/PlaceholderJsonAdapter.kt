/*
 * Reads and writes Placeholder JSON objects for Moshi. Keys are matched by position in options,
 * unknown keys are skipped, and delegate adapters parse the values. id is required, label and
 * properties may be null or absent, and only type has a default. A mask bit records whether type
 * was read: if it was, the plain constructor builds the result; if not, a cached synthetic
 * default-argument constructor supplies "placeholder".
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaceholderJsonAdapter(moshi: Moshi) : JsonAdapter<Placeholder>() {
    private val options = JsonReader.Options.of(
        "id", "type", "label", "properties"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val stringAdapter0 = moshi.adapter<String>(String::class.java, emptySet(), "label")

    private val nullableListOfWidgetPropertyAdapter = moshi.adapter<List<WidgetProperty>?>(
        Types.newParameterizedType(List::class.java, WidgetProperty::class.java),
        emptySet(), "properties"
    )

    @Volatile
    private var constructorRef: Constructor<Placeholder>? = null

    override fun fromJson(reader: JsonReader): Placeholder {
        // Bit 1 (value 2) stands for type, the second constructor parameter. It stays set, meaning
        // "use the default", unless the key is read.
        var constructorDefaultMarker = -1

        var id: String? = null
        var type: String? = null
        var label: String? = null
        var properties: List<WidgetProperty>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id and type share one non-null string adapter, so an explicit null for either
                // throws.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // 2.inv() is -3 (0xfffffffd), so -1 and -3 clears only bit 1.
                    constructorDefaultMarker = constructorDefaultMarker and 2.inv()
                }
                2 -> label = stringAdapter0.fromJson(reader)
                // properties has no default, so an absent key leaves it null, the same as an
                // explicit null.
                3 -> properties = nullableListOfWidgetPropertyAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Only type has a default; if it was read, the full constructor can be used
        return if (constructorDefaultMarker == 2.inv()) {
            // This branch runs only when type was read, so the cast never meets a null.
            Placeholder(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type as String,
                label = label,
                properties = properties
            )
        } else {
            val localConstructor = constructorRef ?: Placeholder::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // For {"id":"a"}, the marker stays -1 and type is passed as null, so the
            // default-argument constructor fills in "placeholder".
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type,
                label,
                properties,
                constructorDefaultMarker,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Placeholder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("label")
        stringAdapter0.toJson(writer, value_.label)
        writer.name("properties")
        nullableListOfWidgetPropertyAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Placeholder)"
}
