/*
 * Reads and writes AmlStatusResponseDTO as a JSON object with a single "resultCode" key. The value
 * itself goes to the adapter Moshi resolves for ApplicationStatus at construction. Reading ignores
 * every other key and fails if resultCode is absent or null. Writing always emits that one key.
 */
package com.bralatro.mobile.android.invest.data.api.model

import app.model.ApplicationStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AmlStatusResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AmlStatusResponseDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("resultCode")

    /**
     * Because this is resolved in the constructor, a Moshi instance with no adapter for
     * ApplicationStatus fails when this adapter is built. The failure names resultCode.
     */
    private val resultCodeAdapter: JsonAdapter<ApplicationStatus> =
            moshi.adapter(ApplicationStatus::class.java, emptySet(), "resultCode")

    override fun fromJson(reader: JsonReader): AmlStatusResponseDTO {
        var resultCode: ApplicationStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated resultCode key overwrites the earlier value, and an explicit null
                // throws immediately.
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "resultCode", "resultCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AmlStatusResponseDTO(
                resultCode = resultCode
                        ?: throw missingProperty("resultCode", "resultCode", reader)
        )
    }

    /**
     * Rejecting null keeps the output always an object. Nullable call sites need the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value: AmlStatusResponseDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resultCode")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

    /**
     * 42 is 21 for the prefix, plus 20 for the type name, plus 1 for the bracket.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AmlStatusResponseDTO").append(')')
    }
}
