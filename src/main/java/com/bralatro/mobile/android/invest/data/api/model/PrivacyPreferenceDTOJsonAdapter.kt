/*
 * Reads and writes PrivacyPreferenceDTO as a JSON object holding a consented flag and a purpose
 * string. fromJson accepts both keys in any order and skips unknown ones, but fails if either key
 * is null or absent; toJson writes both keys back in a fixed order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PrivacyPreferenceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyPreferenceDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("consented", "purpose")

    private val consentedAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "consented")

    private val purposeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "purpose")

    override fun fromJson(reader: JsonReader): PrivacyPreferenceDTO? {
        reader.beginObject()
        var consented: Boolean? = null
        var purpose: String? = null
        while (reader.hasNext()) {
            // Index 0 is consented and 1 is purpose, matching options; if a key is repeated, its
            // last value wins.
            when (reader.selectName(options)) {
                0 -> consented = consentedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consented",
                        "consented", reader)
                1 -> purpose = purposeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purpose",
                        "purpose", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required: for {"consented":true} the loop ends with purpose still null,
        // so missingProperty throws for purpose.
        return PrivacyPreferenceDTO(
                consented = consented ?: throw Util.missingProperty("consented", "consented", reader),
                purpose = purpose ?: throw Util.missingProperty("purpose", "purpose", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrivacyPreferenceDTO?) {
        // Null input is rejected rather than written as JSON null; a nullSafe wrapper is needed to
        // write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consented")
        consentedAdapter.toJson(writer, value_.consented)
        writer.name("purpose")
        purposeAdapter.toJson(writer, value_.purpose)
        writer.endObject()
    }

    /**
     * Capacity 42 matches the text length: 21 for the prefix, 20 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PrivacyPreferenceDTO").append(')')
    }
}
