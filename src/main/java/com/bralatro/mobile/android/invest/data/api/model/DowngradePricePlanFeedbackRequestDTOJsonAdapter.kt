/*
 * Converts between a DowngradePricePlanFeedbackRequestDTO and a JSON object holding a numeric
 * "pricePlanId" and a string "reason". fromJson gathers both values in any key order, skips
 * unknown keys, and rejects a value that is null or missing. toJson writes pricePlanId then
 * reason, boxing the id for the long adapter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DowngradePricePlanFeedbackRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DowngradePricePlanFeedbackRequestDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pricePlanId", "reason")
    /**
     * java.lang.Long.TYPE asks Moshi for its primitive long adapter, which reads the token with
     * JsonReader.nextLong. A quoted "42" is accepted, but a fraction such as 12.5 or a number
     * outside the Long range cannot be read.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "pricePlanId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reason")

    override fun toString(): String = "GeneratedJsonAdapter(DowngradePricePlanFeedbackRequestDTO)"

    override fun fromJson(reader: JsonReader): DowngradePricePlanFeedbackRequestDTO {
        reader.beginObject()
        var pricePlanId: Long? = null
        var reason: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pricePlanId = this.longAdapter.fromJson(reader)
                    if (pricePlanId == null) {
                        throw Util.unexpectedNull("pricePlanId", "pricePlanId", reader)
                    }
                }
                1 -> {
                    reason = this.stringAdapter.fromJson(reader)
                    if (reason == null) {
                        throw Util.unexpectedNull("reason", "reason", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys missing, pricePlanId is reported first.
        if (pricePlanId == null) {
            throw Util.missingProperty("pricePlanId", "pricePlanId", reader)
        } else if (reason != null) {
            return DowngradePricePlanFeedbackRequestDTO(pricePlanId, reason)
        } else {
            throw Util.missingProperty("reason", "reason", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: DowngradePricePlanFeedbackRequestDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pricePlanId")
        // Boxes the primitive id into a java.lang.Long, the object type the adapter writes.
        this.longAdapter.toJson(writer, java.lang.Long.valueOf(value.pricePlanId))
        writer.name("reason")
        this.stringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }
}
