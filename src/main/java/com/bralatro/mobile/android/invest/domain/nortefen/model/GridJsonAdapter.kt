/*
 * Converts Grid objects to and from JSON objects with the keys id, type, label, numberOfColumns
 * and properties. fromJson reads the object in one pass and hands each value to a delegate
 * adapter. A bit mask records whether type was read. The mask then picks one of two ways to build
 * the Grid: the normal constructor, or a defaults constructor found by reflection and cached.
 * toJson writes the same five keys in a fixed order through the same delegates.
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
import app.nortefen.model.WidgetIdentity

class GridJsonAdapter(moshi: Moshi) : JsonAdapter<Grid>() {

    /**
     * Each name's position here is the index that selectName returns, so the branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "label",
        "numberOfColumns",
        "properties"
    )

    /**
     * Also used for type, because both are non-null Strings.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val labelAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "label")
    private val numberOfColumnsAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "numberOfColumns")
    private val propertiesAdapter: JsonAdapter<List<WidgetIdentity>> = moshi.adapter<List<WidgetIdentity>>(Types.newParameterizedType(List::class.java, WidgetIdentity::class.java), emptySet(), "properties")

    @Volatile
    private var constructorRef: Constructor<Grid>? = null

    override fun fromJson(reader: JsonReader): Grid {
        var id: String? = null
        var type: String? = null
        var label: String? = null
        var numberOfColumns: Int? = null
        var properties: List<WidgetIdentity>? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null id fails here; an absent id fails only after the whole object
                // is read.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clearing bit 1 turns -1 into -3, which marks type as read; no other key
                    // touches the mask.
                    mask = mask and 2.inv()
                }
                // Label is nullable, so an explicit null or a missing key both leave it null
                // without an error.
                2 -> label = labelAdapter.fromJson(reader)
                3 -> numberOfColumns = numberOfColumnsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfColumns", "numberOfColumns", reader)
                4 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader in place for the next key, so
                    // extra keys in the JSON are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means type was read, so every argument is known and the direct constructor is used;
        // the cast is safe because a null type would already have thrown.
        if (mask == -3) {
            return Grid(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    type = type as String,
                    label = label,
                    numberOfColumns = numberOfColumns ?: throw Util.missingProperty("numberOfColumns", "numberOfColumns", reader),
                    properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
            )
        }
        // Missing defaulted parameters are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<Grid> = constructorRef ?: Grid::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask goes in the Int slot, with bit 1 still set, so the constructor uses type's
        // default. The last argument fills the marker slot.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type,
                label,
                numberOfColumns ?: throw Util.missingProperty("numberOfColumns", "numberOfColumns", reader),
                properties ?: throw Util.missingProperty("properties", "properties", reader),
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Grid?) {
        if (value == null) {
            // Null values are rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        idAdapter.toJson(writer, value.type)
        writer.name("label")
        // Whether a null label appears in the output depends on the writer's serializeNulls
        // setting.
        labelAdapter.toJson(writer, value.label)
        writer.name("numberOfColumns")
        numberOfColumnsAdapter.toJson(writer, value.numberOfColumns)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Grid)"
}
