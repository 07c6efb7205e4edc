/*
 * Converts MessageThreadCreateDTO.MessageThreadDTO to and from a JSON object with topic,
 * tradingAccountId and messages. topic and messages are required and reject JSON null.
 * tradingAccountId may be null or absent, and in both cases it stays null. Unknown names are
 * skipped, and a repeated name keeps its last value. Missing required names are reported only
 * after the whole object is consumed. toJson writes all three names in a fixed order.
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
class MessageThreadCreateDTO_MessageThreadDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageThreadCreateDTO.MessageThreadDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("topic", "tradingAccountId", "messages")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "topic"
    )

    /**
     * Separate adapter for the nullable field. It is looked up with the same String type, but its
     * null result is kept instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tradingAccountId"
    )

    private val messagesAdapter: JsonAdapter<List<MessageContentDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MessageContentDTO::class.java),
        emptySet(),
        "messages"
    )

    override fun fromJson(reader: JsonReader): MessageThreadCreateDTO.MessageThreadDTO {
        var topic: String? = null
        var tradingAccountId: String? = null
        // These are nullable locals so that an absent key can be told apart from one that was read
        // once the object ends.
        var messages: List<MessageContentDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> topic = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "topic",
                    "topic",
                    reader
                )

                // There is no null check here, so an explicit JSON null and an absent key both end
                // up as null.
                1 -> tradingAccountId = nullableStringAdapter.fromJson(reader)
                2 -> messages = messagesAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "messages",
                    "messages",
                    reader
                )
            }
        }
        reader.endObject()
        return MessageThreadCreateDTO.MessageThreadDTO(
            topic = topic ?: throw missingProperty("topic", "topic", reader),
            tradingAccountId = tradingAccountId,
            messages = messages ?: throw missingProperty("messages", "messages", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MessageThreadCreateDTO.MessageThreadDTO?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topic")
        stringAdapter.toJson(writer, value_.topic)
        writer.name("tradingAccountId")
        // When tradingAccountId is null, the writer's serializeNulls setting decides whether a
        // JSON null is written or the name is dropped.
        nullableStringAdapter.toJson(writer, value_.tradingAccountId)
        writer.name("messages")
        messagesAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("MessageThreadCreateDTO.MessageThreadDTO")
            .append(')')
    }
}
