/*
 * Maps FileAttachmentDTO to and from a JSON object with "attachmentName" and "attachment" keys.
 * Both fields are strings, so a single Moshi String adapter handles reading and writing for both.
 * Reading skips unknown keys, and a repeated key keeps its last value. The DTO is built only after
 * the object closes, and it throws if either key is missing or null. Writing emits attachmentName
 * before attachment.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileAttachmentDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FileAttachmentDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("attachmentName", "attachment")

    /**
     * This one adapter serves both fields because they share a type and have no qualifiers. The
     * "attachmentName" label is used only in lookup diagnostics, not for matching keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "attachmentName")

    override fun fromJson(reader: JsonReader): FileAttachmentDTO {
        var attachmentName: String? = null
        var attachment: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the options order: 0 is attachmentName, 1 is attachment and -1 is
            // any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> attachmentName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "attachmentName",
                    "attachmentName",
                    reader
                )
                1 -> attachment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "attachment",
                    "attachment",
                    reader
                )
            }
        }
        reader.endObject()

        // If a key never appeared, missingProperty is thrown here, after the whole object has
        // already been consumed.
        return FileAttachmentDTO(
            attachmentName = attachmentName ?: throw Util.missingProperty(
                "attachmentName",
                "attachmentName",
                reader
            ),
            attachment = attachment ?: throw Util.missingProperty("attachment", "attachment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FileAttachmentDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attachmentName")
        stringAdapter.toJson(writer, value.attachmentName)
        writer.name("attachment")
        stringAdapter.toJson(writer, value.attachment)
        writer.endObject()
    }

    /**
     * 39 is 20 for GeneratedJsonAdapter, 2 for the parentheses and 17 for FileAttachmentDTO.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter")
        append('(')
        append("FileAttachmentDTO")
        append(')')
    }
}
