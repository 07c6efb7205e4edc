/*
 * Converts CurrencyInputType to and from a JSON object with one currencyCode string. Reading
 * ignores other keys and throws if currencyCode is missing or null, so the type is never built
 * without a code. Writing emits only that key.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CurrencyInputTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrencyInputType>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("currencyCode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currencyCode")

    override fun fromJson(reader: JsonReader): CurrencyInputType {
        var currencyCode: String? = null
        reader.beginObject()

        loop@ while (reader.hasNext()) {
            // 0 matches currencyCode; -1 means any other key, and its value is skipped whole.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated currencyCode key overwrites the earlier value.
                    currencyCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                }
            }
        }

        reader.endObject()

        return CurrencyInputType(
            currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, type: CurrencyInputType?) {
        if (type == null) {
            // Null input is rejected, so callers that need null output must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("currencyCode")

        stringAdapter.toJson(writer, type.currencyCode)

        writer.endObject()
    }

    /**
     * 39 = 21 for the prefix + 17 for CurrencyInputType + 1 for the parenthesis, so the builder is
     * sized exactly.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("CurrencyInputType")
        append(')')
    }
}
