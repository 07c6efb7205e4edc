/*
 * Converts BoolConditionFormatConfig to and from a JSON object whose only known key is value.
 * Reading skips other keys and throws if value is absent or null. Writing emits the value key
 * alone.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BoolConditionFormatConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoolConditionFormatConfig>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("value")

    /**
     * Boolean always has a primitive type, so the !! here cannot fail; a JSON null for value fails
     * instead of becoming null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "value")

    override fun fromJson(reader: JsonReader): BoolConditionFormatConfig {
        var value: Boolean? = null
        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    value = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                }
            }
        }

        reader.endObject()

        // Throws when value never appeared; false is not assumed as a default.
        return BoolConditionFormatConfig(
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BoolConditionFormatConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("value")

        booleanAdapter.toJson(writer, value_.value)

        writer.endObject()
    }

    /**
     * 47 = 21 for the prefix + 25 for the class name + 1 for the closing parenthesis, the exact
     * output length.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("BoolConditionFormatConfig")
        append(')')
    }
}
