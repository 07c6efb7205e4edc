/*
 * Converts OffboardingRequestDTO to and from JSON as an object with one string field, reason.
 * fromJson reads names until the object ends, keeps the last reason seen and skips other names.
 * Only then does it check that a reason arrived. toJson writes the single field.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OffboardingRequestDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OffboardingRequestDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason")

    /**
     * Resolved once per adapter instance from the supplied Moshi, then reused for both reading and
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reason")

    override fun toString(): String = "GeneratedJsonAdapter(OffboardingRequestDTO)"

    override fun fromJson(reader: JsonReader): OffboardingRequestDTO {
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for reason fails at once with unexpectedNull, while an empty
                    // string is accepted as is.
                    reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent reason throws missingProperty only after the whole object has been consumed.
        return OffboardingRequestDTO(reason ?: throw Util.missingProperty("reason", "reason", reader))
    }

    override fun toJson(writer: JsonWriter, value: OffboardingRequestDTO?) {
        if (value == null) {
            // Writing null is refused; wrapping with nullSafe is the way to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }
}
