/*
 * Maps PrivacyPreferencesRequestDTO to and from a JSON object with two version strings and a list
 * of privacy preferences. One String adapter serves both version fields, and a list adapter hands
 * each element to the PrivacyPreferenceDTO adapter. fromJson accepts keys in any order, ignores
 * unknown keys and throws if any of the three is null or missing. toJson always writes the three
 * keys in declaration order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PrivacyPreferencesRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyPreferencesRequestDTO>() {
    /**
     * Positions 0, 1 and 2 map to the when branches in fromJson, so reordering this list without
     * updating those branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("privacyPolicyVersion", "appTrackingPolicyVersion",
                    "privacyPreferences")

    /**
     * Also reused for appTrackingPolicyVersion, since both are non-null strings with the same JSON
     * form.
     */
    private val privacyPolicyVersionAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "privacyPolicyVersion")

    private val privacyPreferencesAdapter: JsonAdapter<List<PrivacyPreferenceDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PrivacyPreferenceDTO::class.java),
                    emptySet(), "privacyPreferences")

    override fun fromJson(reader: JsonReader): PrivacyPreferencesRequestDTO? {
        reader.beginObject()
        var privacyPolicyVersion: String? = null
        var appTrackingPolicyVersion: String? = null
        var privacyPreferences: List<PrivacyPreferenceDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> privacyPolicyVersion = privacyPolicyVersionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("privacyPolicyVersion", "privacyPolicyVersion",
                                reader)
                // Reads the second version string through the shared String adapter; a null here
                // throws with the appTrackingPolicyVersion name, so the error points at the right
                // key.
                1 -> appTrackingPolicyVersion = privacyPolicyVersionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appTrackingPolicyVersion",
                                "appTrackingPolicyVersion", reader)
                2 -> privacyPreferences = privacyPreferencesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("privacyPreferences", "privacyPreferences", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that is still null at this point means its key never appeared; for example, an
        // object holding only privacyPreferences fails on privacyPolicyVersion first.
        return PrivacyPreferencesRequestDTO(
                privacyPolicyVersion = privacyPolicyVersion ?: throw
                Util.missingProperty("privacyPolicyVersion", "privacyPolicyVersion", reader),
                appTrackingPolicyVersion = appTrackingPolicyVersion ?: throw
                Util.missingProperty("appTrackingPolicyVersion", "appTrackingPolicyVersion", reader),
                privacyPreferences = privacyPreferences ?: throw
                Util.missingProperty("privacyPreferences", "privacyPreferences", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrivacyPreferencesRequestDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("privacyPolicyVersion")
        privacyPolicyVersionAdapter.toJson(writer, value_.privacyPolicyVersion)
        writer.name("appTrackingPolicyVersion")
        privacyPolicyVersionAdapter.toJson(writer, value_.appTrackingPolicyVersion)
        writer.name("privacyPreferences")
        privacyPreferencesAdapter.toJson(writer, value_.privacyPreferences)
        writer.endObject()
    }

    /**
     * Capacity 50 fits the text exactly: 21 + 28 + 1 characters.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PrivacyPreferencesRequestDTO").append(')')
    }
}
