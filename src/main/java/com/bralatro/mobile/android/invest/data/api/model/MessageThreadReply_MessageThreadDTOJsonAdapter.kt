/*
 * Converts MessageThreadReply.MessageThreadDTO to and from a JSON object with two required fields,
 * threadId and messages, each read by its own adapter from Moshi. fromJson ignores unknown names
 * and keeps the last value of a repeated name. It throws when either field is JSON null or never
 * appears. The missing-field check runs only after endObject, so the whole object is consumed
 * first. toJson writes threadId, then messages.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("NullableProblems")
class MessageThreadReply_MessageThreadDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageThreadReply.MessageThreadDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("threadId", "messages")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "threadId"
    )

    /**
     * Handles a JSON array of MessageContentDTO objects. An empty array is accepted and yields an
     * empty list, while a JSON null is rejected in fromJson.
     */
    private val messagesAdapter: JsonAdapter<List<MessageContentDTO>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MessageContentDTO::class.java),
            emptySet(),
            "messages"
        )

    override fun fromJson(reader: JsonReader): MessageThreadReply.MessageThreadDTO {
        var threadId: String? = null
        var messages: List<MessageContentDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> threadId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "threadId",
                    "threadId",
                    reader
                )

                1 -> messages = messagesAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "messages",
                    "messages",
                    reader
                )
            }
        }
        reader.endObject()
        return MessageThreadReply.MessageThreadDTO(
            threadId = threadId ?: throw missingProperty("threadId", "threadId", reader),
            messages = messages ?: throw missingProperty("messages", "messages", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MessageThreadReply.MessageThreadDTO?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("threadId")
        stringAdapter.toJson(writer, value_.threadId)
        writer.name("messages")
        messagesAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }

    /**
     * The capacity 57 is the exact length of the result: 21 for the prefix, 35 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("MessageThreadReply.MessageThreadDTO")
            .append(')')
    }
}
