/*
 * Reads and writes TransferStateDTO as a JSON object with a single state key. The status value
 * itself is handled by Moshi's TransferStatus adapter. When reading, fromJson skips any other keys
 * and fails if state is null or absent. When writing, toJson wraps the status back into the same
 * one-key object, so a bare status value is never written.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import app.model.TransferStatus

internal class TransferStateDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TransferStateDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state")
    private val stateAdapter: JsonAdapter<TransferStatus> = moshi.adapter(TransferStatus::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): TransferStateDTO {
        var state: TransferStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null state fails here at once. An absent state fails later, through
                // missingProperty after endObject.
                0 -> state = stateAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TransferStateDTO(
            state = state ?: throw missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TransferStateDTO?) {
        // A null TransferStateDTO cannot be written. A caller has to wrap this adapter with
        // nullSafe() to allow null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact length: 21 characters of "GeneratedJsonAdapter(", plus 16 for
        // "TransferStateDTO", plus 1 for ')'.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("TransferStateDTO").append(')')
        }
    }
}
