/*
 * Reads and writes PushNotificationChannel as a JSON object with the string keys id and channel.
 * fromJson skips unknown keys, rejects JSON null for either key, and throws if either is absent
 * after the object ends. toJson writes both keys in order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PushNotificationChannelJsonAdapter(moshi: Moshi) : JsonAdapter<PushNotificationChannel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "channel")

    /**
     * One String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): PushNotificationChannel {
        reader.beginObject()
        var id: String? = null
        var channel: String? = null
        while (reader.hasNext()) {
            // 0 is id and 1 is channel, following options; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
                }
            }
        }
        reader.endObject()
        // id is checked before channel, so when both are missing the error names id.
        return PushNotificationChannel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PushNotificationChannel?) {
        // Null must be handled by a nullSafe() wrapper around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.endObject()
    }

    /**
     * 45 is 21 prefix characters, plus 23 for the class name, plus 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PushNotificationChannel").append(')')
    }
}
