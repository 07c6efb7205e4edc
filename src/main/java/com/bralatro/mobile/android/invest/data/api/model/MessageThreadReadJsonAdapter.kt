/*
 * Converts MessageThreadRead to and from a JSON object with one required Boolean field, read.
 * fromJson skips unknown names and keeps the last value if read repeats. It throws on a JSON null
 * for read, and it throws after the object ends if read never appeared. toJson writes the single
 * field and rejects a null value unless the adapter is wrapped with nullSafe.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("NullableProblems")
class MessageThreadReadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageThreadRead>() {
    private val options: JsonReader.Options = JsonReader.Options.of("read")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "read"
    )

    override fun fromJson(reader: JsonReader): MessageThreadRead {
        // Boxed and nullable so that a missing read can be detected; otherwise absence would look
        // the same as a real false value.
        var read: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> read = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "read",
                    "read",
                    reader
                )
            }
        }
        reader.endObject()
        return MessageThreadRead(
            read = read ?: throw missingProperty("read", "read", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MessageThreadRead?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("read")
        booleanAdapter.toJson(writer, value_.read)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MessageThreadRead").append(')')
    }
}
