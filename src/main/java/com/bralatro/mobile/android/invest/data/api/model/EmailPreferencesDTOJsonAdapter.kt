/*
 * Reads and writes EmailPreferencesDTO as a JSON object with three boolean keys, all of which must
 * be present and non-null. One boolean adapter, obtained from Moshi at construction, serves every
 * field, so each flag goes through the same conversion. fromJson collects each flag into a
 * nullable local while scanning the object and skips keys it does not know. It builds the DTO only
 * after confirming all three were seen. toJson emits the keys in the same fixed order as options.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailPreferencesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<EmailPreferencesDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("allowCmcNewsUpdates", "allowMarketNewsAnalysis", "allowTradingEducation")

    /**
     * Shared by all three flags, since they have the same type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "allowCmcNewsUpdates")

    override fun fromJson(reader: JsonReader): EmailPreferencesDTO? {
        reader.beginObject()
        var allowCmcNewsUpdates: Boolean? = null
        var allowMarketNewsAnalysis: Boolean? = null
        var allowTradingEducation: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns 0, 1 or 2 by position in options, or -1 for any other key, whose
            // name and value are then skipped so unknown fields do not fail the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    allowCmcNewsUpdates = booleanAdapter.fromJson(reader)
                    if (allowCmcNewsUpdates == null) {
                        throw Util.unexpectedNull("allowCmcNewsUpdates", "allowCmcNewsUpdates", reader)
                    }
                }
                1 -> {
                    allowMarketNewsAnalysis = booleanAdapter.fromJson(reader)
                    if (allowMarketNewsAnalysis == null) {
                        throw Util.unexpectedNull("allowMarketNewsAnalysis", "allowMarketNewsAnalysis", reader)
                    }
                }
                2 -> {
                    allowTradingEducation = booleanAdapter.fromJson(reader)
                    if (allowTradingEducation == null) {
                        throw Util.unexpectedNull("allowTradingEducation", "allowTradingEducation", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so when several keys are missing the error names the
        // earliest one; for example, an object holding only allowTradingEducation fails on
        // allowCmcNewsUpdates.
        if (allowCmcNewsUpdates == null) {
            throw Util.missingProperty("allowCmcNewsUpdates", "allowCmcNewsUpdates", reader)
        }
        if (allowMarketNewsAnalysis == null) {
            throw Util.missingProperty("allowMarketNewsAnalysis", "allowMarketNewsAnalysis", reader)
        }
        if (allowTradingEducation == null) {
            throw Util.missingProperty("allowTradingEducation", "allowTradingEducation", reader)
        }
        return EmailPreferencesDTO(allowCmcNewsUpdates, allowMarketNewsAnalysis, allowTradingEducation)
    }

    /**
     * Writing rejects a null value outright; a caller that needs to emit JSON null must go through
     * the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: EmailPreferencesDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowCmcNewsUpdates")
        booleanAdapter.toJson(writer, value.allowCmcNewsUpdates)
        writer.name("allowMarketNewsAnalysis")
        booleanAdapter.toJson(writer, value.allowMarketNewsAnalysis)
        writer.name("allowTradingEducation")
        booleanAdapter.toJson(writer, value.allowTradingEducation)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("EmailPreferencesDTO")
            append(')')
        }
    }
}
