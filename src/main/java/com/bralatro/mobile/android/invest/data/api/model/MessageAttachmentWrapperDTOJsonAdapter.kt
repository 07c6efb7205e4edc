/*
 * Reads and writes the single-key wrapper object {"attachment": {...}} and hands the inner object
 * to the adapter the Moshi instance supplies for MessageAttachmentDTO. fromJson ignores any other
 * keys and fails if "attachment" is null or absent, while toJson writes only that one key.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageAttachmentWrapperDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageAttachmentWrapperDTO>() {
    /**
     * With one option, selectName yields 0 for "attachment" and -1 for any other key.
     */
    private val options = JsonReader.Options.of("attachment")

    private val attachmentDTOAdapter =
        moshi.adapter<MessageAttachmentWrapperDTO.MessageAttachmentDTO>(MessageAttachmentWrapperDTO.MessageAttachmentDTO::class.java, emptySet(), "attachment")

    override fun fromJson(reader: JsonReader): MessageAttachmentWrapperDTO {
        var attachment: MessageAttachmentWrapperDTO.MessageAttachmentDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key appears twice, the second nested object replaces the first.
                    attachment = attachmentDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attachment", "attachment", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The DTO has a single constructor parameter, so it is passed by position; the
        // missing-property check runs after endObject.
        return MessageAttachmentWrapperDTO(
            attachment
                ?: throw Util.missingProperty("attachment", "attachment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, messageAttachmentWrapperDTO: MessageAttachmentWrapperDTO?) {
        if (messageAttachmentWrapperDTO == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("attachment")
        attachmentDTOAdapter.toJson(writer, messageAttachmentWrapperDTO.attachment)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 = 21 for the prefix, 27 for the class name and 1 for the bracket.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("MessageAttachmentWrapperDTO").append(')')
        }
    }
}
