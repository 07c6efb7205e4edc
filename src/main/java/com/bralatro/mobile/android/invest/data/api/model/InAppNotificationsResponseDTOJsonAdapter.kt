/*
 * Reads and writes InAppNotificationsResponseDTO, whose only key "notifications" holds a JSON
 * array. The list is handled by a parameterized List adapter from Moshi, which in turn reads each
 * element with whatever adapter Moshi resolves for InAppNotification. A single invalid element
 * therefore fails the whole response. The key is required and must not be null, but an empty array
 * is accepted and gives an empty list.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InAppNotificationsResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<InAppNotificationsResponseDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("notifications")

    /**
     * Types.newParameterizedType builds the List<InAppNotification> type at runtime, which a plain
     * class literal cannot express because of erasure.
     */
    private val notificationsAdapter: JsonAdapter<List<InAppNotification>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, InAppNotification::class.java),
            emptySet(),
            "notifications"
        )

    override fun fromJson(reader: JsonReader): InAppNotificationsResponseDTO {
        var notifications: List<InAppNotification>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Index 0 is the only known key. Everything else gives -1 and is skipped.
                0 -> notifications =
                    notificationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "notifications",
                        "notifications",
                        reader
                    )
            }
        }
        reader.endObject()
        // A response with no notifications key throws here; send an empty array rather than
        // omitting the key.
        return InAppNotificationsResponseDTO(
            notifications = notifications
                ?: throw Util.missingProperty("notifications", "notifications", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InAppNotificationsResponseDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifications")
        notificationsAdapter.toJson(writer, value.notifications)
        writer.endObject()
    }

    /**
     * 51 is 20 for GeneratedJsonAdapter, 2 for the parentheses and 29 for
     * InAppNotificationsResponseDTO.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter")
        append('(')
        append("InAppNotificationsResponseDTO")
        append(')')
    }
}
