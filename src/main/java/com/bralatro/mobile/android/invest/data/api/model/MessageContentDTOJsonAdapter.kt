/*
 * Converts MessageContentDTO to and from a JSON object with two required string fields, header and
 * body, using one String adapter for both. fromJson reads names in any order, skips unknown ones
 * and keeps the last value when a name repeats. A JSON null fails at once, while an absent key
 * fails only after the whole object has been read. toJson writes both names in a fixed order and
 * rejects a null value unless the adapter is wrapped with nullSafe.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("NullableProblems")
class MessageContentDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageContentDTO>() {
    /**
     * selectName matches each name against this list and returns its index: 0 for header, 1 for
     * body, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "body")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "header"
    )

    override fun fromJson(reader: JsonReader): MessageContentDTO {
        var header: String? = null
        var body: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> header = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "header_",
                    "header",
                    reader
                )

                1 -> body = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "body",
                    "body",
                    reader
                )
            }
        }
        reader.endObject()
        return MessageContentDTO(
            header = header ?: throw missingProperty("header_", "header", reader),
            body = body ?: throw missingProperty("body", "body", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MessageContentDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MessageContentDTO").append(')')
    }
}
