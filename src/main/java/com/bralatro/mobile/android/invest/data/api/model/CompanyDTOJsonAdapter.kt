/*
 * Converts CompanyDTO to and from a JSON object holding "description" and "website". Reading
 * collects both keys in any order, skips unknown ones, and builds the object after the closing
 * brace. It throws if either value is null or never seen. Writing emits description first, then
 * website.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CompanyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyDTO>() {

    /**
     * selectName maps "description" to 0, "website" to 1 and anything else to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "website")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): CompanyDTO {
        var description: String? = null
        var website: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here, but an empty string is accepted as a valid value.
                0 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description", "description", reader)
                1 -> website = stringAdapter.fromJson(reader) ?: throw unexpectedNull("website", "website", reader)
                -1 -> {
                    // An unknown key is discarded with its value so that the loop continues at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompanyDTO(
            description = description ?: throw missingProperty("description", "description", reader),
            website = website ?: throw missingProperty("website", "website", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CompanyDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("website")
        stringAdapter.toJson(writer, value.website)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length: 21 for "GeneratedJsonAdapter(", 10 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("CompanyDTO").append(')') }
}
