/*
 * Reads and writes FeedbackRequestDTO as a JSON object with "message" and "topic" keys. fromJson
 * scans the keys in any order and collects each value in a nullable local. After endObject it
 * builds the DTO, or it throws if either key was absent. The topic value is delegated to whatever
 * adapter Moshi supplies for FeedbackCategory, so its JSON form is decided there. toJson always
 * writes message first, then topic.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.FeedbackCategory

class FeedbackRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackRequestDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message", "topic")

    private val messageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * emptySet() asks for the adapter with no qualifier annotations, so any custom
     * FeedbackCategory format must come from that type's registered adapter.
     */
    private val topicAdapter: JsonAdapter<FeedbackCategory> =
        moshi.adapter(FeedbackCategory::class.java, emptySet(), "topic")

    override fun fromJson(reader: JsonReader): FeedbackRequestDTO {
        var message: String? = null
        var topic: FeedbackCategory? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the options order: 0 is message and 1 is topic. An unrecognised
            // key gives -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader
                )
                1 -> topic = topicAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "topic",
                    "topic",
                    reader
                )
            }
        }
        reader.endObject()
        // Each field gets one of two errors: a key present with a null value raises unexpectedNull
        // during the loop, and a key never seen raises missingProperty here.
        return FeedbackRequestDTO(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            topic = topic ?: throw Util.missingProperty("topic", "topic", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedbackRequestDTO?) {
        // Null is rejected here because the DTO cannot be written as a JSON null; callers who need
        // that wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("topic")
        topicAdapter.toJson(writer, value.topic)
        writer.endObject()
    }

    /**
     * 40 is the output length: 20 for GeneratedJsonAdapter, 2 for the parentheses and 18 for
     * FeedbackRequestDTO.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter")
        append('(')
        append("FeedbackRequestDTO")
        append(')')
    }
}
