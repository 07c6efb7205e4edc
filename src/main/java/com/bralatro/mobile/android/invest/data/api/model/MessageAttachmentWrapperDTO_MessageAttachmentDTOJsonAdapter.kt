/*
 * Converts MessageAttachmentWrapperDTO.MessageAttachmentDTO to and from a JSON object with the
 * required keys "attachmentId", "extension" and "attachment". The id uses the adapter for the
 * primitive int type, and both text fields share one String adapter. fromJson gathers the fields
 * in any order and skips unknown keys. It builds the DTO only after the object is closed and all
 * three fields are present. toJson writes the fields in that same order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageAttachmentWrapperDTO_MessageAttachmentDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageAttachmentWrapperDTO.MessageAttachmentDTO>() {
    /**
     * Here "attachment" is a string field of the inner object, not the wrapper's key of the same
     * name, which the wrapper adapter handles.
     */
    private val options = JsonReader.Options.of("attachmentId", "extension", "attachment")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "attachmentId")

    /**
     * This adapter is shared by extension and attachment, and both are read as JSON strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "extension")

    override fun fromJson(reader: JsonReader): MessageAttachmentWrapperDTO.MessageAttachmentDTO {
        var attachmentId: Int? = null
        var extension: String? = null
        var attachment: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Any value the int adapter cannot read as an Int throws from this call, and a
                    // null result becomes an unexpected-null error naming attachmentId.
                    attachmentId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attachmentId", "attachmentId", reader)
                }
                1 -> {
                    extension = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extension", "extension", reader)
                }
                2 -> {
                    attachment = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attachment", "attachment", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in order, so when both id and extension are absent the error
        // names attachmentId.
        return MessageAttachmentWrapperDTO.MessageAttachmentDTO(
            attachmentId = attachmentId
                ?: throw Util.missingProperty("attachmentId", "attachmentId", reader),
            extension = extension
                ?: throw Util.missingProperty("extension", "extension", reader),
            attachment = attachment
                ?: throw Util.missingProperty("attachment", "attachment", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        messageAttachmentDTO: MessageAttachmentWrapperDTO.MessageAttachmentDTO?,
    ) {
        if (messageAttachmentDTO == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("attachmentId")
        intAdapter.toJson(writer, messageAttachmentDTO.attachmentId)
        writer.name("extension")
        stringAdapter.toJson(writer, messageAttachmentDTO.extension)
        writer.name("attachment")
        stringAdapter.toJson(writer, messageAttachmentDTO.attachment)
        writer.endObject()
    }

    override fun toString(): String {
        // 70 = 21 for the prefix, 48 for the dotted nested name and 1 for the bracket.
        return buildString(70) {
            append("GeneratedJsonAdapter(")
                .append("MessageAttachmentWrapperDTO.MessageAttachmentDTO")
                .append(')')
        }
    }
}
