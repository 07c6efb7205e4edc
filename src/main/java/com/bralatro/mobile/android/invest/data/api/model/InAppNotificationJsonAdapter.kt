/*
 * Converts InAppNotification to and from a JSON object with title, message, type and
 * notificationId keys. Values for title and notificationId go through the same String adapter.
 * message has its own String adapter, and type uses the adapter Moshi supplies for AlertType.
 * title, type and notificationId are required and non-null, so a missing key or a JSON null for
 * them throws. message may be absent or null and then stays null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.AlertType

class InAppNotificationJsonAdapter(moshi: Moshi) : JsonAdapter<InAppNotification>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "message",
        "type",
        "notificationId"
    )

    /**
     * titleAdapter also reads and writes notificationId, since both are non-qualified Strings.
     */
    private val titleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * This is a separate lookup for the same String type, used only for the nullable message
     * field.
     */
    private val messageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val typeAdapter: JsonAdapter<AlertType> =
        moshi.adapter(AlertType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): InAppNotification {
        var title: String? = null
        var message: String? = null
        var type: AlertType? = null
        var notificationId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                // Unlike the other branches there is no unexpectedNull check, so a JSON null, or a
                // message key that is absent, leaves message as null.
                1 -> message = messageAdapter.fromJson(reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                3 -> notificationId = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "notificationId",
                    "notificationId",
                    reader
                )
            }
        }
        reader.endObject()

        // message is passed through without a missingProperty check. An object with only title,
        // type and notificationId still yields a notification whose message is null.
        return InAppNotification(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            notificationId = notificationId
                ?: throw Util.missingProperty("notificationId", "notificationId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InAppNotification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("message")
        // The message key is written even when message is null. The null is handed to
        // messageAdapter as it is.
        messageAdapter.toJson(writer, value.message)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("notificationId")
        titleAdapter.toJson(writer, value.notificationId)
        writer.endObject()
    }

    /**
     * 39 is 20 for GeneratedJsonAdapter, 2 for the parentheses and 17 for InAppNotification.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter")
        append('(')
        append("InAppNotification")
        append(')')
    }
}
