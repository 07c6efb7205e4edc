/*
 * Reads and writes StackedValueWithLabel as a JSON object of four string keys, all through one
 * String adapter. Only type has a declared default, so fromJson tracks only whether type appeared.
 * If it did, fromJson calls the constructor directly. Otherwise it calls the cached default
 * constructor, which sets type to "stackedValueWithLabel". id, value and label are required on
 * both paths.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StackedValueWithLabelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StackedValueWithLabel>() {
    /**
     * Positions match the when branches: id 0, type 1, value 2, label 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "value", "label")

    /**
     * Shared by all four properties, which are all non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Looked up only when a JSON object lacks type, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<StackedValueWithLabel>? = null

    override fun fromJson(reader: JsonReader): StackedValueWithLabel {
        var id: String? = null
        var type: String? = null
        var value__: String? = null
        var label: String? = null
        // A cleared bit marks a defaulted property that was read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id is required, so it has no mask bit; if it is absent, that is reported after
                // the object ends.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clears bit value 2, which stands for type, the second parameter; this is the
                    // only bit the adapter tracks.
                    mask0 = mask0 and 2.inv()
                }
                2 -> value__ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                3 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
            }
        }
        reader.endObject()
        // -3 is -1 with only bit value 2 cleared, meaning type was read. JSON without type leaves
        // mask0 at -1, so the else branch passes a null type with that mask, and the constructor
        // substitutes the default.
        if (mask0 == -3) {
            return StackedValueWithLabel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type as String,
                value = value__ ?: throw Util.missingProperty("value__", "value", reader),
                label = label ?: throw Util.missingProperty("label", "label", reader)
            )
        } else {
            // A missing type is filled in by the synthetic default constructor.
            val localConstructor: Constructor<StackedValueWithLabel> = this.constructorRef
                ?: StackedValueWithLabel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The required strings are checked while the arguments are built, so a missing one
            // throws missingProperty before the constructor runs; the final null fills the marker
            // parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type,
                value__ ?: throw Util.missingProperty("value__", "value", reader),
                label ?: throw Util.missingProperty("label", "label", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Always writes all four keys, including type when it equals its default.
     */
    override fun toJson(writer: JsonWriter, value_: StackedValueWithLabel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    /**
     * 43 is the length of "GeneratedJsonAdapter(StackedValueWithLabel)": 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("StackedValueWithLabel").append(')')
    }
}
