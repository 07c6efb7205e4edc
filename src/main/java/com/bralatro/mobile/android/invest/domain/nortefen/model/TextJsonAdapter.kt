/*
 * Converts Text objects to and from a JSON object with the string keys id, type and value, using
 * one shared String adapter. id and value are required. type is tracked in a one-bit mask: when it
 * appears the plain constructor is used, and when it is missing the adapter calls Text's defaults
 * constructor, found by reflection and cached, so that Text supplies its own value for type.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class TextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Text>() {
    /**
     * Indexes 0 to 2 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Holds the reflective constructor, filled in on the first payload without type and reused
     * afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<Text>? = null

    override fun fromJson(reader: JsonReader): Text {
        var id: String? = null
        var type: String? = null
        var value_: String? = null
        // Only bit 1, the type parameter, is ever cleared; all other bits stay set.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                // A JSON null for type throws instead of falling back to the default.
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    } else {
                        mask1 = mask1 and 2.inv()
                    }
                }
                2 -> {
                    value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 is -1 with bit 1 cleared, meaning type was read. The cast cannot meet null, because
        // bit 1 is cleared only after a non-null read.
        return if (mask1 == -3) {
            Text(id ?: throw Util.missingProperty("id", "id", reader), type as String,
                value_ ?: throw Util.missingProperty("value__", "value", reader))
        } else {
            // "type" was absent: call the synthetic defaults constructor with the presence mask
            val localConstructor: Constructor<Text> = this.constructorRef
                ?: Text::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Holds the three properties, then the mask, then the always-null marker, in the order
            // of the parameter types above.
            val arrayOfNulls = arrayOfNulls<Any?>(5)
            arrayOfNulls[0] = id ?: throw Util.missingProperty("id", "id", reader)
            arrayOfNulls[1] = type
            arrayOfNulls[2] = value_ ?: throw Util.missingProperty("value__", "value", reader)
            arrayOfNulls[3] = mask1
            arrayOfNulls[4] = null
            localConstructor.newInstance(*arrayOfNulls)
        }
    }

    /**
     * Writes id, type and value in that order. A null Text throws unless the adapter is wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Text?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null!".plus(" Wrap in .nullSafe() to write nullable values."))
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("type")
            stringAdapter.toJson(writer, value_.type)
            writer.name("value")
            stringAdapter.toJson(writer, value_.value)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Text)"
    }
}
