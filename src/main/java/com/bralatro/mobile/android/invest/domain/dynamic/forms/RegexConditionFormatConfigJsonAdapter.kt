/*
 * Reads and writes RegexConditionFormatConfig as a JSON object with a single required string
 * member, "pattern". fromJson skips any other member and builds the config after the object
 * closes.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class RegexConditionFormatConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegexConditionFormatConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pattern")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "pattern")

    override fun fromJson(reader: JsonReader): RegexConditionFormatConfig {
        var pattern: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0, "pattern", is known; every other member is skipped along with its
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    pattern = stringAdapter.fromJson(reader)
                    // A null result is rejected here, while an object with no "pattern" fails
                    // after endObject through missingProperty.
                    if (pattern == null) {
                        throw Util.unexpectedNull("pattern", "pattern", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RegexConditionFormatConfig(
            pattern = pattern ?: throw Util.missingProperty("pattern", "pattern", reader)
        )
    }

    /**
     * A null config throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RegexConditionFormatConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pattern")
        stringAdapter.toJson(writer, value_.pattern)
        writer.endObject()
    }

    /**
     * The capacity 48 is exactly the length of GeneratedJsonAdapter(RegexConditionFormatConfig).
     */
    override fun toString(): String = buildString(capacity = 48) {
        append("GeneratedJsonAdapter(").append("RegexConditionFormatConfig").append(')')
    }
}
