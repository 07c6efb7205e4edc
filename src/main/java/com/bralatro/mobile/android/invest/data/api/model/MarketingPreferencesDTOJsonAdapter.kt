/*
 * Maps MarketingPreferencesDTO to and from a JSON object with five boolean keys and one nested
 * "email" object. fromJson stores each key in a nullable local as it appears and skips unknown
 * keys. After endObject it checks that all six were seen before it builds the DTO. toJson writes
 * the six keys in declaration order. The five booleans share one adapter for the primitive boolean
 * type, and the email object goes to the adapter Moshi supplies for EmailPreferencesDTO.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingPreferencesDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarketingPreferencesDTO>() {
    /**
     * Indices 0 to 5 follow this order and must match the when branches below; reordering the
     * names without the branches would store values in the wrong fields.
     */
    private val options =
        JsonReader.Options.of("allowMail", "allowProfiling", "allowSms", "allowTelephone", "blockMarketing", "email")

    /**
     * Boolean::class.javaPrimitiveType is the JVM boolean type, which exists, so the !! holds;
     * this one adapter serves all five flags.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "allowMail")

    private val emailPreferencesDTOAdapter = moshi.adapter<EmailPreferencesDTO>(EmailPreferencesDTO::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): MarketingPreferencesDTO {
        // Each local starts as null, so null after the loop means the key never appeared, which is
        // distinct from false.
        var allowMail: Boolean? = null
        var allowProfiling: Boolean? = null
        var allowSms: Boolean? = null
        var allowTelephone: Boolean? = null
        var blockMarketing: Boolean? = null
        var email: EmailPreferencesDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    allowMail = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allowMail", "allowMail", reader)
                }
                1 -> {
                    allowProfiling = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allowProfiling", "allowProfiling", reader)
                }
                2 -> {
                    allowSms = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allowSms", "allowSms", reader)
                }
                3 -> {
                    allowTelephone = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allowTelephone", "allowTelephone", reader)
                }
                4 -> {
                    // blockMarketing is read the same way as the allow flags, and this adapter
                    // does not relate it to them.
                    blockMarketing = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("blockMarketing", "blockMarketing", reader)
                }
                5 -> {
                    // The delegate consumes the whole nested object before the loop moves on, and
                    // any error it throws propagates out of this call.
                    email = emailPreferencesDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "email", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"allowMail":true,"allowSms":false} gets through the loop but fails here on
        // allowProfiling, the first absent property in argument order.
        return MarketingPreferencesDTO(
            allowMail = allowMail
                ?: throw Util.missingProperty("allowMail", "allowMail", reader),
            allowProfiling = allowProfiling
                ?: throw Util.missingProperty("allowProfiling", "allowProfiling", reader),
            allowSms = allowSms
                ?: throw Util.missingProperty("allowSms", "allowSms", reader),
            allowTelephone = allowTelephone
                ?: throw Util.missingProperty("allowTelephone", "allowTelephone", reader),
            blockMarketing = blockMarketing
                ?: throw Util.missingProperty("blockMarketing", "blockMarketing", reader),
            email = email
                ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, marketingPreferencesDTO: MarketingPreferencesDTO?) {
        if (marketingPreferencesDTO == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("allowMail")
        booleanAdapter.toJson(writer, marketingPreferencesDTO.allowMail)
        writer.name("allowProfiling")
        booleanAdapter.toJson(writer, marketingPreferencesDTO.allowProfiling)
        writer.name("allowSms")
        booleanAdapter.toJson(writer, marketingPreferencesDTO.allowSms)
        writer.name("allowTelephone")
        booleanAdapter.toJson(writer, marketingPreferencesDTO.allowTelephone)
        writer.name("blockMarketing")
        booleanAdapter.toJson(writer, marketingPreferencesDTO.blockMarketing)
        writer.name("email")
        emailPreferencesDTOAdapter.toJson(writer, marketingPreferencesDTO.email)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 = 21 for the prefix, 23 for the class name and 1 for the bracket.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("MarketingPreferencesDTO").append(')')
        }
    }
}
