/*
 * Converts PrivacyPreferencesResponseDTO to and from a JSON object whose only known key is
 * privacyPreferences, a list whose elements the PrivacyPreferenceDTO adapter parses one by one.
 * Unknown keys are skipped, a null or absent list throws, and toJson writes the single key back.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PrivacyPreferencesResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyPreferencesResponseDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("privacyPreferences")

    private val privacyPreferencesAdapter: JsonAdapter<List<PrivacyPreferenceDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PrivacyPreferenceDTO::class.java),
                    emptySet(), "privacyPreferences")

    override fun fromJson(reader: JsonReader): PrivacyPreferencesResponseDTO? {
        reader.beginObject()
        var privacyPreferences: List<PrivacyPreferenceDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; only JSON null is rejected
                // here.
                0 -> privacyPreferences = privacyPreferencesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("privacyPreferences", "privacyPreferences", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For the input {} the loop never assigns privacyPreferences, so missingProperty throws
        // after endObject.
        return PrivacyPreferencesResponseDTO(
                privacyPreferences = privacyPreferences ?: throw Util.missingProperty("privacyPreferences", "privacyPreferences", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrivacyPreferencesResponseDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("privacyPreferences")
        privacyPreferencesAdapter.toJson(writer, value_.privacyPreferences)
        writer.endObject()
    }

    /**
     * Capacity 51 is 21 for the prefix, 29 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("PrivacyPreferencesResponseDTO").append(')')
    }
}
