/*
 * Converts the configuration payload between a JSON object and ConfigurationResponse using Moshi.
 * fromJson looks up each key's index in the options table and hands the value to one delegate
 * adapter per field, and toJson writes the same six keys back in a fixed order. The delegate
 * adapters are resolved once from the Moshi instance when the adapter is built, then shared by
 * every read and write. Five fields are required; only dropzones may be null or absent.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.internal.Util.NO_ANNOTATIONS as EmptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConfigurationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigurationResponse>() {
    /**
     * The position of each key in this list is the index selectName returns, so cases 0 to 5 in
     * fromJson depend on this order. Reordering the keys without renumbering the cases would send
     * values to the wrong field.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "privacyPolicy",
        "appTrackingPolicy",
        "legalDocuments",
        "pushNotificationChannels",
        "registrationUrl",
        "dropzones"
    )
    /**
     * appTrackingPolicy also holds a Policy, so this one adapter reads and writes both keys.
     */
    val privacyPolicyAdapter: JsonAdapter<Policy> = moshi.adapter(Policy::class.java, EmptySet, "privacyPolicy")
    val legalDocumentsAdapter: JsonAdapter<List<DocumentsSection>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DocumentsSection::class.java),
        EmptySet,
        "legalDocuments"
    )
    val pushNotificationChannelsAdapter: JsonAdapter<List<PushNotificationChannel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PushNotificationChannel::class.java),
        EmptySet,
        "pushNotificationChannels"
    )
    val registrationUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, EmptySet, "registrationUrl")
    /**
     * Typed nullable because dropzones is the only field with no null check and no presence check.
     */
    val dropzonesAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        EmptySet,
        "dropzones"
    )

    /**
     * When a key repeats, the last value wins. A key present with a JSON null fails inside the
     * loop through unexpectedNull, and a key that never appears fails after endObject through
     * missingProperty. For example, {} reports privacyPolicy as missing, while {"privacyPolicy":
     * null} fails before any later key is read.
     */
    override fun fromJson(reader: JsonReader): ConfigurationResponse {
        var privacyPolicy: Policy? = null
        var appTrackingPolicy: Policy? = null
        var legalDocuments: List<DocumentsSection>? = null
        var pushNotificationChannels: List<PushNotificationChannel>? = null
        var registrationUrl: String? = null
        var dropzones: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    privacyPolicy = privacyPolicyAdapter.fromJson(reader)
                    if (privacyPolicy == null) {
                        throw Util.unexpectedNull("privacyPolicy", "privacyPolicy", reader)
                    }
                }
                1 -> {
                    appTrackingPolicy = privacyPolicyAdapter.fromJson(reader)
                    if (appTrackingPolicy == null) {
                        throw Util.unexpectedNull("appTrackingPolicy", "appTrackingPolicy", reader)
                    }
                }
                2 -> {
                    legalDocuments = legalDocumentsAdapter.fromJson(reader)
                    if (legalDocuments == null) {
                        throw Util.unexpectedNull("legalDocuments", "legalDocuments", reader)
                    }
                }
                3 -> {
                    pushNotificationChannels = pushNotificationChannelsAdapter.fromJson(reader)
                    if (pushNotificationChannels == null) {
                        throw Util.unexpectedNull(
                            "pushNotificationChannels",
                            "pushNotificationChannels",
                            reader
                        )
                    }
                }
                4 -> {
                    registrationUrl = registrationUrlAdapter.fromJson(reader)
                    if (registrationUrl == null) {
                        throw Util.unexpectedNull("registrationUrl", "registrationUrl", reader)
                    }
                }
                5 -> dropzones = dropzonesAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so extra fields
                    // are ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run in declaration order, so when several keys are absent the error names
        // the first of them.
        if (privacyPolicy == null) {
            throw Util.missingProperty("privacyPolicy", "privacyPolicy", reader)
        }
        if (appTrackingPolicy == null) {
            throw Util.missingProperty("appTrackingPolicy", "appTrackingPolicy", reader)
        }
        if (legalDocuments == null) {
            throw Util.missingProperty("legalDocuments", "legalDocuments", reader)
        }
        if (pushNotificationChannels == null) {
            throw Util.missingProperty(
                "pushNotificationChannels",
                "pushNotificationChannels",
                reader
            )
        }
        if (registrationUrl == null) {
            throw Util.missingProperty("registrationUrl", "registrationUrl", reader)
        }
        // The throws above let the compiler treat these locals as non-null here; dropzones is
        // passed through exactly as read, possibly null.
        return ConfigurationResponse(
            privacyPolicy,
            appTrackingPolicy,
            legalDocuments,
            pushNotificationChannels,
            registrationUrl,
            dropzones
        )
    }

    /**
     * Writes all six keys in options order, dropzones included even when null; the delegate
     * adapter and the writer's serializeNulls setting decide what appears for it.
     */
    override fun toJson(writer: JsonWriter, value_: ConfigurationResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("privacyPolicy")
        privacyPolicyAdapter.toJson(
            writer,
            value_.privacyPolicy
        )
        writer.name("appTrackingPolicy")
        privacyPolicyAdapter.toJson(
            writer,
            value_.appTrackingPolicy
        )
        writer.name("legalDocuments")
        legalDocumentsAdapter.toJson(
            writer,
            value_.legalDocuments
        )
        writer.name("pushNotificationChannels")
        pushNotificationChannelsAdapter.toJson(
            writer,
            value_.pushNotificationChannels
        )
        writer.name("registrationUrl")
        registrationUrlAdapter.toJson(
            writer,
            value_.registrationUrl
        )
        writer.name("dropzones")
        dropzonesAdapter.toJson(
            writer,
            value_.dropzones
        )
        writer.endObject()
    }

    /**
     * 43 is the exact length of the appended text: 21 characters for the prefix and open
     * parenthesis, 21 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(43).apply {
        append(
            "GeneratedJsonAdapter(ConfigurationResponse)"
        )
    }.toString()
}
